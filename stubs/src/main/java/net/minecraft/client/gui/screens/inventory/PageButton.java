// Stand-in for Minecraft's book page-turn button.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.components.Button;

public class PageButton extends Button {
    public PageButton(int x, int y, boolean isForward, Button.OnPress onPress, boolean playTurnSound) {
        // Ignores isForward and playTurnSound, which Minecraft's button uses for its sprite and
        // its click sound.
        super(x, y, 23, 13, onPress);
    }
}

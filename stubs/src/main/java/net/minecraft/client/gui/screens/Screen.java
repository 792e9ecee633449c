// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Font font = new Font();
    protected final Component title;
    protected Minecraft minecraft;
    public int width;
    public int height;
    private final List<Button> children = new ArrayList<>();
    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.width = width;
        this.height = height;
        children.clear();
        init();
    }

    protected void init() {}

    protected <T extends Button> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() { return children; }
    public void tick() {}
    public boolean isPauseScreen() { return true; }
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {}

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Button button : children) {
            // Presses the first visible button under the cursor for any mouse button and ignores
            // whether it is active, whereas Minecraft's widgets check that they are active and by
            // default answer only the left button.
            if (button.visible && button.isMouseOver(event.x(), event.y())) {
                button.onPress();
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
    public void onClose() { minecraft.gui.setScreen(null); }
}

// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public boolean visible = true;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final OnPress onPress;

    protected Button(int x, int y, int width, int height, OnPress onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.onPress = onPress;
    }

    /**
     * The message is dropped, while Minecraft keeps it as the label.
     */
    public static Builder builder(Component message, OnPress onPress) { return new Builder(onPress); }

    /**
     * Ignores visible, while Minecraft reports hidden widgets as never under the mouse.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void onPress() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static final class Builder {
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private Builder(OnPress onPress) { this.onPress = onPress; }

        public Builder pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Button build() { return new Button(x, y, width, 20, onPress); }
    }
}

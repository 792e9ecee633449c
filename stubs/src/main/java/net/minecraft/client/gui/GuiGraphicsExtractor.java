// Stand-in for Minecraft's GUI drawing.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class GuiGraphicsExtractor {
    public record Drawn(String kind, String text, int x, int y) {}
    public final List<Drawn> drawn = new ArrayList<>();

    public void blit(String pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) { drawn.add(new Drawn("blit", texture.toString(), x, y)); }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(new Drawn("text", text, x, y));
    }

    /**
     * Nothing wraps: the text is recorded as one line whatever the width.
     */
    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color, boolean shadow) {
        text(font, text, x, y, color, shadow);
    }

    public void setTooltipForNextFrame(Font font, Component text, int x, int y) {
        drawn.add(new Drawn("tooltip", text.getString(), x, y));
    }
}

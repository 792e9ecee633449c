// Stand-in for Minecraft's Font.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /**
     * Fixed 6 px per character, unlike Minecraft's per-glyph widths.
     */
    public static final int GLYPH_WIDTH = 6;
    public int width(String text) { return text.length() * GLYPH_WIDTH; }
    public int width(Component text) { return width(text.getString()); }

    public String plainSubstrByWidth(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / GLYPH_WIDTH));
    }
}

// Stand-in for Minecraft's Mth maths helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}
    public static int clamp(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
    public static int ceil(double value) { return (int) Math.ceil(value); }
    public static int positiveCeilDiv(int dividend, int divisor) { return -Math.floorDiv(-dividend, divisor); }
}

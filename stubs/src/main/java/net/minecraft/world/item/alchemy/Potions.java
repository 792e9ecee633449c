// Stand-in for Minecraft's potions.
package net.minecraft.world.item.alchemy;

public final class Potions {
    /**
     * Only water is defined.
     */
    public static final Potion WATER = new Potion("water");
    private Potions() {}
    public record Potion(String name) {}
}

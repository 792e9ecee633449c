// Stand-in for Minecraft's PotionContents.
package net.minecraft.world.item.alchemy;

public record PotionContents(Potions.Potion potion) {
    public static final PotionContents EMPTY = new PotionContents(null);
    /**
     * Holds only the potion, with no custom effects or color.
     */
    public boolean is(Potions.Potion other) { return other.equals(potion); }
}

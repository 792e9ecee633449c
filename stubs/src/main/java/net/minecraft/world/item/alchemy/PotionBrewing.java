// Stand-in for Minecraft's PotionBrewing.
package net.minecraft.world.item.alchemy;

import net.fabricmc.loader.Launcher;
import net.minecraft.world.item.ItemStack;

public class PotionBrewing {

    /**
     * A null from head counts as no ingredient or mix, and mix then keeps the source.
     */
    public boolean isIngredient(ItemStack ingredient) {
        Boolean result = Launcher.head("isIngredient", ingredient);
        return result != null && result;
    }

    public boolean hasMix(ItemStack source, ItemStack ingredient) {
        Boolean result = Launcher.head("hasMix", source, ingredient);
        return result != null && result;
    }

    public ItemStack mix(ItemStack ingredient, ItemStack source) {
        ItemStack result = Launcher.head("mix", ingredient, source);
        return result != null ? result : source;
    }
}

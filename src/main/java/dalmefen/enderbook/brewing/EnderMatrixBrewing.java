/*
 * Adds one brewing stand recipe as a single shared instance: isInput and isIngredient each test
 * one slot's stack, and getOutput re-runs both tests before producing a fresh Ender Matrix Bottle
 * stack.
 */
package dalmefen.enderbook.brewing;

import dalmefen.enderbook.item.ModItems;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.common.brewing.IBrewingRecipe;

/**
 * Brewing stand recipe: a water bottle plus an Ender Matrix brews into an
 * Ender Matrix Bottle.
 */
public final class EnderMatrixBrewing implements IBrewingRecipe {

    public static final EnderMatrixBrewing INSTANCE = new EnderMatrixBrewing();

    private EnderMatrixBrewing() {}

    @Override
    public boolean isInput(ItemStack input) {
        // The input must pass both the item check and the potion check, so a bottle of the right
        // item holding some other potion is rejected.
        return input.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(input) == Potions.f_43599_;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(ModItems.ENDER_MATRIX.get());
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        return isInput(input) && isIngredient(ingredient)
                ? new ItemStack(ModItems.ENDER_MATRIX_BOTTLE.get())
                : ItemStack.f_41583_;
    }
}

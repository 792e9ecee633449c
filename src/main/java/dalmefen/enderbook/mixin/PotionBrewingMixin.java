/*
 * Makes an ender matrix brewed into a water bottle produce an ender matrix bottle. Each injection
 * runs at the head of a vanilla brewing method and overrides the result only when the ingredient
 * is the matrix, so every other stack falls through to vanilla logic.
 */
package dalmefen.enderbook.mixin;

import dalmefen.enderbook.item.ModItems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PotionBrewing.class)
public class PotionBrewingMixin {
    @Unique
    private static boolean enderbook$isMatrix(ItemStack stack) {
        return stack.is(ModItems.ENDER_MATRIX);
    }
    @Unique
    private static boolean enderbook$isWaterBottle(ItemStack stack) {
        // A potion with no contents component falls back to EMPTY, which is not water, so it does
        // not count.
        return stack.is(Items.POTION) && stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).is(Potions.WATER);
    }

    @Inject(method = "isIngredient", at = @At("HEAD"), cancellable = true)
    private void enderbook$isIngredient(ItemStack ingredient, CallbackInfoReturnable<Boolean> cir) {
        if (enderbook$isMatrix(ingredient)) {
            // Lets the stand accept the matrix as an ingredient even though no vanilla recipe uses
            // it.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "hasMix", at = @At("HEAD"), cancellable = true)
    private void enderbook$hasMix(ItemStack source, ItemStack ingredient, CallbackInfoReturnable<Boolean> cir) {
        if (enderbook$isMatrix(ingredient)) {
            // With the matrix as ingredient, any source other than a water bottle reports no mix
            // and skips the vanilla checks.
            cir.setReturnValue(enderbook$isWaterBottle(source));
        }
    }

    @Inject(method="mix", at=@At("HEAD"), cancellable = true)
    private void enderbook$mix(ItemStack ingredient, ItemStack source, CallbackInfoReturnable<ItemStack> cir) {
        if (enderbook$isMatrix(ingredient) && enderbook$isWaterBottle(source)) {
            cir.setReturnValue(new ItemStack(ModItems.ENDER_MATRIX_BOTTLE));
        }
    }
}

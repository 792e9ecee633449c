// Stand-in for Minecraft's RecipeSerializer: reads a recipe from its file.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T> {
    MapCodec<T> codec();
}

// Stand-in for Minecraft's CustomRecipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class CustomRecipe {
    private final CraftingBookCategory category;
    public CustomRecipe(CraftingBookCategory category) { this.category = category; }
    public CraftingBookCategory category() { return category; }
    public abstract boolean matches(CraftingInput input, Level level);
    public abstract ItemStack assemble(CraftingInput input, HolderLookup.Provider registries);
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();

    /** Reads only the optional "category" field, "misc" when absent. */
    public static class Serializer<T extends CustomRecipe> implements RecipeSerializer<T> {
        /**
         * Only misc is defined here, where Minecraft also has building, redstone and equipment.
         */
        private static final Codec<CraftingBookCategory> CATEGORY = StringRepresentable.fromEnum(CraftingBookCategory::values);
        private final MapCodec<T> codec;

        public Serializer(Factory<T> factory) {
            codec = MapCodec.of((recipe, map) -> map.put("category", CATEGORY.encode(recipe.category())),
                    map -> factory.create(CATEGORY.decode(map.getOrDefault("category", "misc"))));
        }

        @Override
        public MapCodec<T> codec() { return codec; }

        public interface Factory<T extends CustomRecipe> {
            T create(CraftingBookCategory category);
        }
    }
}

/*
 * Registers the unbind recipe serializer under the mod's id when this class loads; the empty init
 * exists only so a call to it triggers that loading.
 */
package dalmefen.enderbook.recipe;

import dalmefen.enderbook.Enderbook;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class ModRecipes {
    public static final RecipeSerializer<UnbindRecipe> UNBIND = Registry.register(
        BuiltInRegistries.RECIPE_SERIALIZER,
        Enderbook.id("unbind"),
        UnbindRecipe.SERIALIZER
    );

    private ModRecipes() {
    }

    public static void init() {
    }
}

/*
 * Turns a lone bound page or plate in a crafting grid into one copy without its target. Both
 * matches and assemble find the stack through single, so they always agree on which stack is
 * meant.
 */
package dalmefen.enderbook.recipe;

import dalmefen.enderbook.component.ModComponents;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** A grid holding one bound page or plate, and nothing else, gives one of that item without its target. */
public class UnbindRecipe extends CustomRecipe {
    public static final RecipeSerializer<UnbindRecipe> SERIALIZER = new CustomRecipe.Serializer<>(UnbindRecipe::new);

    public UnbindRecipe(CraftingBookCategory category) {
        super(category);
    }

    /** The one stack in the grid, or EMPTY. */
    private static ItemStack single(CraftingInput input) {
        // Scans the cells in order and keeps the first non-empty stack; empty cells before it are
        // skipped.
        return input.items().stream().filter(stack -> !stack.isEmpty()).findFirst().orElse(ItemStack.EMPTY);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Counting ingredients first rules out grids with a second stack, such as two bound pages
        // side by side.
        return input.ingredientCount() == 1 && single(input).has(ModComponents.TARGET);
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        ItemStack result = single(input).copyWithCount(1);
        // The copy has count one whatever the input count, so three bound plates give one unbound
        // plate.
        result.remove(ModComponents.TARGET);
        return result;
    }

    @Override
    public RecipeSerializer<UnbindRecipe> getSerializer() {
        return SERIALIZER;
    }
}

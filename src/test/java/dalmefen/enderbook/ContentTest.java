/*
 * Checks the mod's registered content in a fresh game: brewing the matrix, the shards added to the
 * enderman loot table, where items sit in the creative tabs, the unbind recipe and the hint
 * tooltips. The loot check samples a table many times with a fixed seed, so its count stays
 * repeatable between runs.
 */
package dalmefen.enderbook;

import static dalmefen.enderbook.Game.at;
import static dalmefen.enderbook.Game.page;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.ModItems;
import dalmefen.enderbook.recipe.UnbindRecipe;

import net.fabricmc.fabric.api.loot.v3.*;
import net.fabricmc.loader.Launcher;
import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.Test;

class ContentTest {
    private final Game game = new Game();

    /**
     * Builds a potion item that carries the given potion contents, so brewing sees a water or
     * awkward bottle rather than a plain potion.
     */
    private static ItemStack potion(Potions.Potion potion) {
        ItemStack bottle = new ItemStack(Items.POTION);
        bottle.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return bottle;
    }

    @Test
    void aWaterBottleAndAMatrixBrewIntoAMatrixBottle() {
        PotionBrewing brewing = new PotionBrewing();
        ItemStack matrix = new ItemStack(ModItems.ENDER_MATRIX);
        assertTrue(brewing.isIngredient(matrix));
        assertTrue(brewing.hasMix(potion(Potions.WATER), matrix));
        assertTrue(brewing.mix(matrix, potion(Potions.WATER)).is(ModItems.ENDER_MATRIX_BOTTLE));
        // Only a water base takes the matrix; an awkward potion or a potion with no contents does
        // not, and mixing with no recipe hands the bottle back unchanged.
        assertFalse(brewing.hasMix(potion(new Potions.Potion("awkward")), matrix));
        assertFalse(brewing.hasMix(new ItemStack(Items.POTION), matrix));
        assertTrue(brewing.mix(matrix, new ItemStack(Items.POTION)).is(Items.POTION));
        assertFalse(brewing.isIngredient(new ItemStack(ModItems.ENDER_SHARD)));
    }

    /**
     * Fires the loot-table modify event on an empty builder for the given table and source, then
     * rolls the built table 10,000 times with seed 42 and counts the shard stacks that come out.
     */
    private static int shardsIn(ResourceKey<LootTable> key, LootTableSource source) {
        LootTable.Builder builder = LootTable.lootTable();
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, source, null);
        LootTable table = builder.build();
        Random random = new Random(42);
        int shards = 0;
        for (int roll = 0; roll < 10_000; roll++) {
            shards += table.getRandomItems(random).stream().filter(stack -> stack.is(ModItems.ENDER_SHARD)).count();
        }
        return shards;
    }

    @Test
    void builtInEndermenDropShardsFortyPercentOfTheTime() {
        ResourceKey<LootTable> enderman = EntityTypes.ENDERMAN.getDefaultLootTable().orElseThrow();
        // A 40% chance over 10,000 rolls gives about 4000, with 200 allowed either way; the same
        // table from a data pack, or a zombie's table, gets none.
        assertEquals(4000, shardsIn(enderman, LootTableSource.VANILLA), 200);
        assertEquals(0, shardsIn(enderman, LootTableSource.DATA_PACK));
        assertEquals(0, shardsIn(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse("entities/zombie")), LootTableSource.VANILLA));
    }

    @Test
    void itemsFollowTheirAnchorsInTheCreativeTabs() {
        // Each list starts with a game item and then the mod's items in the order they are
        // inserted after it.
        assertEquals(List.of(Items.ENDER_EYE, ModItems.ENDER_SHARD, ModItems.ENDER_MATRIX, ModItems.ENDER_MATRIX_BOTTLE),
                CreativeModeTabs.displayItems(CreativeModeTabs.INGREDIENTS));
        assertEquals(List.of(Items.WRITABLE_BOOK, ModItems.ENDERBOOK, ModItems.MAGIC_PAGE),
                CreativeModeTabs.displayItems(CreativeModeTabs.TOOLS_AND_UTILITIES));
        assertEquals(List.of(Items.RESPAWN_ANCHOR, ModItems.ENDER_PLATE), CreativeModeTabs.displayItems(CreativeModeTabs.FUNCTIONAL_BLOCKS));
    }

    @Test
    void aLoneBoundStackUnbindsInTheGrid() {
        // The recipe is loaded by its id, so this checks the registered recipe, not only the
        // class; the bound stack sits in the second cell to show that empty cells are skipped.
        UnbindRecipe recipe = (UnbindRecipe) Launcher.loadRecipe(Enderbook.id("unbind"));
        ItemStack plate = new ItemStack(ModItems.ENDER_PLATE, 3);
        plate.set(ModComponents.TARGET, at(1, 2, 3));
        CraftingInput grid = CraftingInput.of(2, 2, List.of(ItemStack.EMPTY, plate, ItemStack.EMPTY, ItemStack.EMPTY));
        assertTrue(recipe.matches(grid, game.overworld));
        ItemStack result = recipe.assemble(grid, null);
        assertTrue(result.is(ModItems.ENDER_PLATE) && result.getCount() == 1 && !result.has(ModComponents.TARGET));

        // A blank page has no target, and two bound pages make two ingredients, so neither grid
        // matches.
        assertFalse(recipe.matches(CraftingInput.of(1, 1, List.of(new ItemStack(ModItems.MAGIC_PAGE))), game.overworld));
        assertFalse(recipe.matches(CraftingInput.of(2, 1, List.of(page(at(0, 0, 0), 1), page(at(0, 0, 0), 1))), game.overworld));
    }

    @Test
    void hintItemsSayWhatTheyAreForAndTheBottleLeavesItsGlass() {
        List<Component> lines = new ArrayList<>();
        // Collects the bottle's tooltip lines through the consumer, then checks the first one is
        // the grey hint.
        ModItems.ENDER_MATRIX_BOTTLE.appendHoverText(new ItemStack(ModItems.ENDER_MATRIX_BOTTLE), null, null, lines::add, null);
        assertEquals("Surrounded by eight paper it makes eight magic pages.", lines.get(0).getString());
        assertEquals(ChatFormatting.GRAY, lines.get(0).getStyle());
        assertTrue(Game.tooltip(new ItemStack(ModItems.ENDER_MATRIX)).get(0).startsWith("Made from four ender shards."));
        // Crafting with the bottle leaves an empty glass bottle behind in the grid.
        assertTrue(ModItems.ENDER_MATRIX_BOTTLE.getCraftingRemainder().is(Items.GLASS_BOTTLE));
    }
}

/*
 * Checks that creating a Game loads the mod, leaving its items, block, block entity, data
 * components, recipe serializer and book action receiver registered under ids from Enderbook.id.
 */
package dalmefen.enderbook;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import dalmefen.enderbook.block.*;
import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.network.BookActionPayload;
import dalmefen.enderbook.recipe.UnbindRecipe;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void loadingTheModRegistersEverything() {
        new Game();
        // Each item id is passed as the failure message, so a failure names the missing one.
        for (String item : List.of("ender_shard", "ender_matrix", "ender_matrix_bottle", "magic_page", "enderbook", "ender_plate")) {
            assertNotNull(BuiltInRegistries.ITEM.getValue(Enderbook.id(item)), item);
        }
        // assertSame requires the registry to hold the very object in the mod's static field, not
        // just some entry under that id.
        assertSame(ModBlocks.ENDER_PLATE, BuiltInRegistries.BLOCK.getValue(Enderbook.id("ender_plate")));
        assertSame(ModBlockEntities.ENDER_PLATE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(Enderbook.id("ender_plate")));
        assertSame(ModComponents.TARGET, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Enderbook.id("target")));
        assertSame(ModComponents.PAGES, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Enderbook.id("pages")));
        assertSame(UnbindRecipe.SERIALIZER, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Enderbook.id("unbind")));
        assertNotNull(ServerPlayNetworking.receiver(BookActionPayload.TYPE));
    }
}

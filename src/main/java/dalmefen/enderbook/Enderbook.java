/*
 * Runs once at mod startup to set up everything the game and the server need from the mod. It
 * first touches each registry holder class so its static registrations run. It then registers the
 * serverbound book action payload and a receiver that passes each decoded payload to the player
 * who sent it, and adds a handler that runs at the end of every server tick. It also adds a
 * chance-based ender shard pool to the enderman loot table and places the mod's items into three
 * creative tabs.
 */
package dalmefen.enderbook;

import dalmefen.enderbook.block.EnderPlateBlock;
import dalmefen.enderbook.block.ModBlockEntities;
import dalmefen.enderbook.block.ModBlocks;
import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.ModItems;
import dalmefen.enderbook.network.BookActionPayload;
import dalmefen.enderbook.recipe.ModRecipes;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Enderbook implements ModInitializer {
    public static final String MOD_ID = "enderbook";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Probability from 0 to 1 that the extra enderman pool runs at all, so about two kills in five
     * give a shard.
     */
    private static final float SHARD_DROP_CHANCE = 0.4f;

    @Override
    public void onInitialize() {
        ModComponents.init();
        ModBlocks.init();
        ModBlockEntities.init();
        ModItems.init();
        ModRecipes.init();

        // The payload type and its codec are registered before the receiver, so incoming packets
        // can be decoded and routed to this handler.
        PayloadTypeRegistry.serverboundPlay().register(BookActionPayload.TYPE, BookActionPayload.STREAM_CODEC);
        ServerPlayNetworking.registerGlobalReceiver(BookActionPayload.TYPE,
                (payload, context) -> payload.handle(context.player()));

        ServerTickEvents.END_SERVER_TICK.register(EnderPlateBlock::serverTick);

        // Endermen sometimes drop ender shards.
        LootTableEvents.MODIFY.register((key, table, source, registries) -> {
            // Only the game's built-in enderman table is changed. getDefaultLootTable gives an
            // Optional key, and filter(key::equals) keeps it only when it matches the table being
            // loaded, so every other table returns here. An enderman table replaced by a data pack
            // is left untouched.
            if (!source.isBuiltin() || !EntityTypes.ENDERMAN.getDefaultLootTable().filter(key::equals).isPresent()) {
                return;
            }
            // One new pool with a single shard entry. The random chance condition gates the whole
            // pool, so each kill rolls once against SHARD_DROP_CHANCE.
            table.withPool(LootPool.lootPool()
                    .add(LootItem.lootTableItem(ModItems.ENDER_SHARD))
                    .when(LootItemRandomChanceCondition.randomChance(SHARD_DROP_CHANCE)));
        });

        // insertAfter places the given items straight after the anchor item, in the order they are
        // listed.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
                .register(output -> output.insertAfter(Items.ENDER_EYE,
                        ModItems.ENDER_SHARD, ModItems.ENDER_MATRIX, ModItems.ENDER_MATRIX_BOTTLE));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
                .register(output -> output.insertAfter(Items.WRITABLE_BOOK,
                        ModItems.ENDERBOOK, ModItems.MAGIC_PAGE));
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS)
                .register(output -> output.insertAfter(Items.RESPAWN_ANCHOR, ModItems.ENDER_PLATE));

        LOGGER.info("Enderbook loaded");
    }

    /**
     * Builds an identifier in the mod's namespace, for example id("ender_plate") gives
     * enderbook:ender_plate.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}

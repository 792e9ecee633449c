/*
 * Exercises the magic page through a joined player: sneak-using a blank page on a block or a
 * player binds one page, and using a bound page charges ender shards and warps on the next server
 * tick. Alex starts at (0.5, 65, 0.5), on top of block y 64, which fixes the distances behind the
 * costs checked here. Further tests pin the cost limits, the landing spot search and the name,
 * glint and tooltip a page shows.
 */
package dalmefen.enderbook;

import static dalmefen.enderbook.Game.at;
import static dalmefen.enderbook.Game.count;
import static dalmefen.enderbook.Game.effects;
import static dalmefen.enderbook.Game.page;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.ModItems;
import dalmefen.enderbook.warp.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MagicPageTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private final Game game = new Game();
    private final ServerPlayer alex = game.join("Alex", 0.5, 65, 0.5);

    @Test
    void sneakUsingABlankPageOnABlockBindsOnePage() {
        alex.setItemInHand(MAIN, new ItemStack(ModItems.MAGIC_PAGE, 3));
        alex.setShiftKeyDown(true);

        // Of the three blank pages in hand one is split off, bound and put in slot 1, the first
        // free slot, while two blank pages stay in hand.
        assertEquals(InteractionResult.SUCCESS, alex.useItemOn(MAIN, new BlockPos(5, 64, 5)));

        assertEquals(2, alex.getItemInHand(MAIN).getCount());
        assertFalse(alex.getItemInHand(MAIN).has(ModComponents.TARGET));
        assertEquals(at(5, 64, 5), alex.getInventory().getItem(1).get(ModComponents.TARGET));
        assertEquals("Bound to 5, 64, 5 in Overworld", alex.overlayMessage.getString());
        assertEquals(List.of(SoundEvents.ENCHANTMENT_TABLE_USE), effects(game.overworld));
    }

    @Test
    void bindingRules() {
        // The last page takes the hand's place.
        alex.setShiftKeyDown(true);
        alex.setItemInHand(MAIN, new ItemStack(ModItems.MAGIC_PAGE));
        alex.useItemOn(MAIN, new BlockPos(1, 2, 3));
        // With a single page there is nothing to split, so the hand's own stack becomes the bound
        // page.
        assertEquals(at(1, 2, 3), alex.getItemInHand(MAIN).get(ModComponents.TARGET));
        // A bound page is not bound again.
        assertEquals(InteractionResult.PASS, alex.useItemOn(MAIN, new BlockPos(9, 9, 9)));
        assertEquals(at(1, 2, 3), alex.getItemInHand(MAIN).get(ModComponents.TARGET));
        // A full inventory drops the bound page at the player.
        for (int slot = 1; slot < 36; slot++) {
            alex.getInventory().setItem(slot, new ItemStack(ModItems.ENDERBOOK));
        }
        alex.setItemInHand(MAIN, new ItemStack(ModItems.MAGIC_PAGE, 2));
        alex.useItemOn(MAIN, new BlockPos(1, 2, 3));
        ItemStack dropped = (ItemStack) effects(game.overworld).get(1);
        assertEquals(at(1, 2, 3), dropped.get(ModComponents.TARGET));
        // A creative player keeps the count.
        alex.creative = true;
        // In creative no page is used up, so the hand still holds one.
        alex.useItemOn(MAIN, new BlockPos(1, 2, 3));
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        // Without sneaking nothing happens.
        alex.setShiftKeyDown(false);
        assertEquals(InteractionResult.PASS, alex.useItemOn(MAIN, new BlockPos(1, 2, 3)));
    }

    @Test
    void sneakUsingABlankPageOnAPlayerBindsToThatPlayer() {
        ServerPlayer steve = game.join("Steve", 10, 65, 10);
        alex.setItemInHand(MAIN, new ItemStack(ModItems.MAGIC_PAGE));
        alex.setShiftKeyDown(true);

        alex.interactOn(steve, MAIN);

        // A player target stores the UUID and the name at bind time, and the message shows that
        // name.
        assertEquals(new WarpTarget.PlayerRef(steve.getUUID(), "Steve"), alex.getItemInHand(MAIN).get(ModComponents.TARGET));
        assertEquals("Bound to Steve", alex.overlayMessage.getString());
    }

    @Test
    void usingABoundPageChargesShardsAndWarpsOnTheNextTick() {
        // This warp costs 3 of the 5 shards in slot 5, and one of the two pages in hand is used.
        alex.setItemInHand(MAIN, page(at(0, 64, 250), 2));
        alex.getInventory().setItem(5, new ItemStack(ModItems.ENDER_SHARD, 5));
        alex.fallDistance = 12;

        // The use charges and queues the warp, so the position still reads the old z until the
        // next tick runs.
        assertEquals(InteractionResult.SUCCESS, alex.useItem(MAIN));
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        assertEquals(2, count(alex, ModItems.ENDER_SHARD));
        assertEquals("Warped for 3 ender shards", alex.overlayMessage.getString());
        assertEquals(0.5, alex.getZ());

        game.tick(1);
        // Alex lands at the block centre, z 250.5, one block above target y 64, and the fall
        // distance of 12 built up before is cleared.
        assertEquals(250.5, alex.getZ());
        assertEquals(65.0, alex.getY());
        assertEquals(0.0, alex.fallDistance);
        assertEquals(List.of(SoundEvents.ENDERMAN_TELEPORT, ParticleTypes.PORTAL, SoundEvents.ENDERMAN_TELEPORT,
                ParticleTypes.PORTAL), effects(game.overworld));
    }

    @Test
    void warpRulesAndFailures() {
        ServerPlayer steve = game.join("Steve", 0.5, 65, 30.5);
        // Two shards are fewer than the 3 this same warp costs, so the use fails and nothing is
        // taken.
        alex.getInventory().setItem(5, new ItemStack(ModItems.ENDER_SHARD, 2));
        // Too few shards: the page and the shards stay, and the message says why.
        alex.setItemInHand(MAIN, page(at(0, 64, 250), 1));
        assertEquals(InteractionResult.FAIL, alex.useItem(MAIN));
        assertEquals("This warp costs 3 ender shards; you have 2", alex.overlayMessage.getString());
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        assertEquals(2, count(alex, ModItems.ENDER_SHARD));
        // Offline, oneself, a dimension that is not loaded.
        List<WarpTarget> refused = List.of(new WarpTarget.PlayerRef(UUID.randomUUID(), "Gone"),
                new WarpTarget.PlayerRef(alex.getUUID(), "Alex"),
                new WarpTarget.Position(ResourceKey.create(Registries.DIMENSION, Enderbook.id("void")), BlockPos.containing(0, 0, 0)));
        List<String> messages = List.of("Gone is not online", "You cannot warp to yourself", "That dimension is not loaded");
        for (int i = 0; i < 3; i++) {
            alex.setItemInHand(MAIN, page(refused.get(i), 1));
            assertEquals(InteractionResult.FAIL, alex.useItem(MAIN));
            assertEquals(messages.get(i), alex.overlayMessage.getString());
            assertEquals(1, alex.getItemInHand(MAIN).getCount());
        }
        // A player target leads to where that player is now; a creative player pays nothing.
        steve.setPos(new Vec3(7.5, 70, 80.5));
        alex.creative = true;
        alex.setItemInHand(MAIN, page(new WarpTarget.PlayerRef(steve.getUUID(), "Steve"), 1));
        assertEquals(InteractionResult.SUCCESS, alex.useItem(MAIN));
        game.tick(1);
        assertEquals(80.5, alex.getZ());
        assertEquals(2, count(alex, ModItems.ENDER_SHARD));
        // On the client the use only reports success.
        alex.setItemInHand(MAIN, page(at(0, 64, 0), 1));
        // Used through the client connection, the page reports success without being taken or paid
        // for.
        assertEquals(InteractionResult.SUCCESS, Minecraft.getInstance().connect(alex).useItem(MAIN));
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        // A sneak-use never warps.
        alex.setShiftKeyDown(true);
        // Sneak-use is kept for binding, and a bound page is not bound again, so it passes.
        assertEquals(InteractionResult.PASS, alex.useItem(MAIN));
    }

    @Test
    void costIsOneShardPerHundredBlocksFromOneToFifteen() {
        // Zero distance still costs one, 2000 blocks is held at fifteen, and another dimension
        // costs fifteen whatever the positions.
        assertEquals(1, Warp.cost(Level.OVERWORLD, Vec3.ZERO, Level.OVERWORLD, Vec3.ZERO));
        assertEquals(15, Warp.cost(Level.OVERWORLD, Vec3.ZERO, Level.OVERWORLD, new Vec3(2000, 0, 0)));
        assertEquals(15, Warp.cost(Level.OVERWORLD, Vec3.ZERO, Level.NETHER, Vec3.ZERO));
    }

    @Test
    void safeSpotIsTheLowestTwoFreeBlocksAboveTheBase() {
        // With stone at y 65, the lowest two free blocks above base y 64 start at 66.
        game.overworld.setBlock(new BlockPos(0, 65, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(66.0, Warp.safeSpotAbove(game.overworld, new BlockPos(0, 64, 0)).y);
        for (int y = 65; y <= 69; y++) {
            game.overworld.setBlock(new BlockPos(0, y, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        }
        // Once stone fills y 65 to 69, the result is y 65, the block right above the base.
        assertEquals(65.0, Warp.safeSpotAbove(game.overworld, new BlockPos(0, 64, 0)).y);
    }

    @Test
    void aBoundPageShowsItsTarget() {
        ItemStack page = page(new WarpTarget.Position(Level.NETHER, new BlockPos(1, 2, 3)), 1);
        assertEquals("Magic Page (1, 2, 3 in Nether)", page.getHoverName().getString());
        // A bound page glints and a blank one does not; the name adds the target's description in
        // parentheses.
        assertTrue(page.getItem().isFoil(page));
        assertEquals(List.of("Use to warp there", "A warp costs 1 to 15 ender shards"), Game.tooltip(page));
        assertEquals("Magic Page (Steve)", page(new WarpTarget.PlayerRef(UUID.randomUUID(), "Steve"), 1).getHoverName().getString());

        ItemStack blank = new ItemStack(ModItems.MAGIC_PAGE);
        assertEquals("Magic Page", blank.getHoverName().getString());
        assertFalse(blank.getItem().isFoil(blank));
        assertEquals(List.of("Sneak-use on a block or a player to bind"), Game.tooltip(blank));
    }
}

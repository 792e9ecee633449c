/*
 * Checks the ender plate block through a joined player: placing plate items, binding a placed
 * plate with a bound page, warping by starting to sneak on it, and keeping the target through
 * save, load and breaking. place uses the item on the block below the wanted spot and returns the
 * block entity there, and bound reads the BOUND state, so tests check item, block entity and block
 * state together.
 */
package dalmefen.enderbook;

import static dalmefen.enderbook.Game.at;
import static dalmefen.enderbook.Game.page;
import static dalmefen.enderbook.block.EnderPlateBlock.BOUND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import dalmefen.enderbook.block.*;
import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.item.ModItems;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PlateTest {
    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;
    private static final BlockPos PLATE = new BlockPos(0, 64, 0);
    private final Game game = new Game();
    private final ServerPlayer alex = game.join("Alex", 0.5, 65, 0.5);

    private static ItemStack plateItem(WarpTarget target) {
        ItemStack plate = new ItemStack(ModItems.ENDER_PLATE);
        plate.set(ModComponents.TARGET, target);
        return plate;
    }

    private EnderPlateBlockEntity place(ItemStack plate, BlockPos pos) {
        alex.setItemInHand(MAIN, plate);
        // Clicking the block below puts the plate at pos itself.
        alex.useItemOn(MAIN, pos.below());
        return (EnderPlateBlockEntity) game.overworld.getBlockEntity(pos);
    }

    private boolean bound(BlockPos pos) {
        return game.overworld.getBlockState(pos).getValue(BOUND);
    }

    @Test
    void placedPlatesFollowTheirItem() {
        assertNull(place(new ItemStack(ModItems.ENDER_PLATE), PLATE).getTarget());
        assertFalse(bound(PLATE));
        // An unbound plate gives no light while a bound one gives 7, so light follows the BOUND
        // state.
        assertEquals(0, game.overworld.getBlockState(PLATE).getLightEmission());

        ItemStack item = plateItem(at(1, 2, 3));
        assertTrue(item.getItem().isFoil(item));
        assertEquals(List.of("Bound to 1, 2, 3 in Overworld", "Use a bound magic page on the plate to bind it; sneak on it to warp"),
                Game.tooltip(item));
        assertEquals("Unbound", Game.tooltip(new ItemStack(ModItems.ENDER_PLATE)).get(0));
        BlockPos other = new BlockPos(5, 64, 5);
        assertEquals(at(1, 2, 3), place(item, other).getTarget());
        assertTrue(bound(other));
        assertEquals(7, game.overworld.getBlockState(other).getLightEmission());
        // Placing uses up the single plate item from the hand.
        assertEquals(0, item.getCount());
    }

    @Test
    void aBoundPageBindsThePlate() {
        EnderPlateBlockEntity plate = place(new ItemStack(ModItems.ENDER_PLATE), PLATE);
        alex.setItemInHand(MAIN, page(at(7, 8, 9), 2));
        // Without sneaking, the bound page binds the plate instead of warping, and one of its two
        // pages is spent.
        alex.useItemOn(MAIN, PLATE);
        assertEquals(at(7, 8, 9), plate.getTarget());
        assertTrue(bound(PLATE));
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        assertEquals("Bound to 7, 8, 9 in Overworld", alex.overlayMessage.getString());
        // Rebinding; a creative player keeps the page.
        alex.creative = true;
        alex.setItemInHand(MAIN, page(at(4, 4, 4), 1));
        alex.useItemOn(MAIN, PLATE);
        assertEquals(at(4, 4, 4), plate.getTarget());
        assertEquals(1, alex.getItemInHand(MAIN).getCount());
        // A sneaking player's blank page binds itself to the plate's position instead.
        alex.creative = false;
        // Sneaking makes the plate pass the use on, so the blank page binds to the plate's own
        // position and the plate keeps its target.
        alex.setShiftKeyDown(true);
        alex.setItemInHand(MAIN, new ItemStack(ModItems.MAGIC_PAGE));
        alex.useItemOn(MAIN, PLATE);
        assertEquals(at(0, 64, 0), alex.getItemInHand(MAIN).get(ModComponents.TARGET));
        assertEquals(at(4, 4, 4), plate.getTarget());
    }

    @Test
    void startingToSneakOnABoundPlateWarps() {
        // One bound plate at the origin and one unbound plate at z 9; ten shards pay for the two
        // warps of 3 each with some to spare.
        place(plateItem(at(0, 64, 250)), PLATE);
        place(new ItemStack(ModItems.ENDER_PLATE), new BlockPos(0, 64, 9));
        alex.getInventory().setItem(8, new ItemStack(ModItems.ENDER_SHARD, 10));

        alex.setShiftKeyDown(true);
        game.tick(2);
        assertEquals(250.5, alex.getZ());
        assertEquals(7, Game.count(alex, ModItems.ENDER_SHARD));
        // Still sneaking back on the plate: no second warp until sneaking anew.
        alex.setPos(new Vec3(0.5, 65, 0.5));
        game.tick(2);
        assertEquals(0.5, alex.getZ());
        alex.setShiftKeyDown(false);
        game.tick(1);
        alex.setShiftKeyDown(true);
        game.tick(2);
        assertEquals(250.5, alex.getZ());
        // An unbound plate does nothing.
        alex.setPos(new Vec3(0.5, 65, 9.5));
        alex.setShiftKeyDown(false);
        game.tick(1);
        alex.setShiftKeyDown(true);
        game.tick(2);
        assertEquals(9.5, alex.getZ());
        // The unbound plate took nothing, so the shards stay at 4, the count left after two warps.
        assertEquals(4, Game.count(alex, ModItems.ENDER_SHARD));
    }

    @Test
    void thePlateKeepsItsBinding() {
        EnderPlateBlockEntity plate = place(plateItem(at(1, 2, 3)), PLATE);
        // Saving and loading into a fresh block entity keeps the target; clearing it leaves
        // nothing to save and turns the block state unbound.
        Map<String, Object> saved = plate.saveWithoutMetadata();
        EnderPlateBlockEntity loaded = (EnderPlateBlockEntity) ModBlockEntities.ENDER_PLATE.create(PLATE, plate.getBlockState());
        loaded.loadWithComponents(new ValueInput(saved));
        assertEquals(at(1, 2, 3), loaded.getTarget());
        plate.setTarget(null);
        assertTrue(plate.saveWithoutMetadata().isEmpty());
        assertFalse(bound(PLATE));

        plate.setTarget(at(1, 2, 3));
        // Breaking with drops records the plate item, which carries the target and places a plate
        // that is already bound.
        game.overworld.destroyBlock(PLATE, true);
        ItemStack drop = (ItemStack) Game.effects(game.overworld).get(0);
        assertEquals(at(1, 2, 3), drop.get(ModComponents.TARGET));
        assertEquals(at(1, 2, 3), place(drop, new BlockPos(3, 64, 3)).getTarget());
    }
}

// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    private final Block block;
    private final Map<BooleanProperty, Boolean> values;

    public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean hasProperty(BooleanProperty property) { return values.containsKey(property); }

    public Boolean getValue(BooleanProperty property) {
        return Objects.requireNonNull(values.get(property), () -> "No property " + property.getName());
    }

    /**
     * Builds a new BlockState on each call here, so equal states are not the same object;
     * Minecraft returns a shared, precomputed state instead.
     */
    public BlockState setValue(BooleanProperty property, boolean value) {
        getValue(property);
        Map<BooleanProperty, Boolean> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public int getLightEmission() { return ((BlockBehaviour) block).properties.lightEmission.applyAsInt(this); }

    /** Empty for air, a full block otherwise. */
    public Shape getCollisionShape(Level level, BlockPos pos) {
        // Every non-air block collides as a full cube in this stub, whereas Minecraft takes the
        // shape from the block itself.
        return isAir() ? Shape.EMPTY : Shape.BLOCK;
    }

    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return ((BlockBehaviour) block).useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit);
    }

    public enum Shape {
        EMPTY, BLOCK;

        public boolean isEmpty() { return this == EMPTY; }
    }
}

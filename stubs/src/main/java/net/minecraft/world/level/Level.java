// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");
    public static final ResourceKey<Level> NETHER = key("the_nether");
    public static final ResourceKey<Level> END = key("the_end");
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = Codec.STRING.xmap(
            id -> ResourceKey.create(Registries.DIMENSION, Identifier.parse(id)), key -> key.identifier().toString());

    /** A sound, particles or a dropped stack, and where. */
    public record Effect(Object what, Vec3 at) {}
    public final List<Effect> effects = new ArrayList<>();
    public final List<Player> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** A new block replaces the block entity; a new state of the same block keeps it. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && getBlockState(pos).getBlock() == state.getBlock()) {
            blockEntity.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        states.put(pos, state);
        return true;
    }

    /** Breaks the block; its drop is the block's item carrying the block entity's components. */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        // The drop is always the block's own item, where Minecraft uses the block's loot table.
        Item item = Item.byBlock(getBlockState(pos).getBlock());
        if (drop && item != null) {
            ItemStack stack = new ItemStack(item);
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) { stack.applyComponents(blockEntity.collectComponents()); }
            effects.add(new Effect(stack, Vec3.atBottomCenterOf(pos)));
        }
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) { effects.add(new Effect(sound, new Vec3(x, y, z))); }

    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }
}

// Stand-in for Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }

    public static class Properties {
        ToIntFunction<BlockState> lightEmission = state -> 0;
        public static Properties of() { return new Properties(); }
        /**
         * setId, mapColor, strength, requiresCorrectToolForDrops, sound and noOcclusion return
         * this without storing anything in this stub, unlike Minecraft, where each records its
         * setting on the properties.
         */
        public Properties setId(ResourceKey<Block> key) { return this; }
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties sound(SoundType sound) { return this; }
        public Properties noOcclusion() { return this; }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }
    }
}

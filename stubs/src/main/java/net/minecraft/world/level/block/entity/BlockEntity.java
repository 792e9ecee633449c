// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public abstract class BlockEntity {
    protected Level level;
    protected final BlockPos worldPosition;
    private BlockState blockState;

    /**
     * The type argument is dropped, so no getType exists here.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.worldPosition = pos;
        this.blockState = blockState;
    }

    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState blockState) { this.blockState = blockState; }
    public void setLevel(Level level) { this.level = level; }
    /**
     * Does nothing here, where Minecraft marks the chunk as needing a save.
     */
    public void setChanged() {}
    protected void loadAdditional(ValueInput input) {}
    protected void saveAdditional(ValueOutput output) {}
    protected void applyImplicitComponents(DataComponentGetter components) {}
    protected void collectImplicitComponents(DataComponentMap.Builder components) {}

    public final Map<String, Object> saveWithoutMetadata() {
        ValueOutput output = new ValueOutput();
        saveAdditional(output);
        return output.tree;
    }

    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }
    public final void applyComponentsFromItemStack(ItemStack stack) { applyImplicitComponents(stack); }

    public final DataComponentMap collectComponents() {
        DataComponentMap.Builder components = DataComponentMap.builder();
        collectImplicitComponents(components);
        return components.build();
    }
}

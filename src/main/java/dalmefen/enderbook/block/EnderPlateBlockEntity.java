/*
 * Stores the optional warp target a plate is bound to and keeps it in step with the block. The
 * target is saved under the "target" key in block data and is also copied to and from item
 * components, so a plate item carries its binding. setTarget is the one path shown that also flips
 * the block state's BOUND flag, and it does so only on the server.
 */
package dalmefen.enderbook.block;

import dalmefen.enderbook.component.ModComponents;
import dalmefen.enderbook.warp.WarpTarget;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * Persists a plate's binding. The bound state is mirrored into the block state's
 * {@code BOUND} property.
 */
public class EnderPlateBlockEntity extends BlockEntity {

    private static final String TARGET_TAG = "target";

    /**
     * Null means the plate is unbound.
     */
    private @Nullable WarpTarget target;

    public EnderPlateBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ENDER_PLATE, pos, state);
    }

    public @Nullable WarpTarget getTarget() {
        return target;
    }

    /**
     * setChanged marks the chunk for saving. The block state is rewritten only when the BOUND
     * property exists and actually differs, which avoids redundant block updates. UPDATE_ALL sends
     * the change to neighbours and clients.
     */
    public void setTarget(@Nullable WarpTarget target) {
        this.target = target;
        setChanged();
        if (level != null && !level.isClientSide()) {
            final BlockState state = getBlockState();
            final boolean bound = target != null;
            if (state.hasProperty(EnderPlateBlock.BOUND) && state.getValue(EnderPlateBlock.BOUND) != bound) {
                level.setBlock(worldPosition, state.setValue(EnderPlateBlock.BOUND, bound), Block.UPDATE_ALL);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing tag reads back as null, so a plate saved while unbound loads as unbound.
        target = input.read(TARGET_TAG, WarpTarget.CODEC).orElse(null);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Nothing is written when unbound, which matches the null default on load.
        if (target != null) {
            output.store(TARGET_TAG, WarpTarget.CODEC, target);
        }
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        super.applyImplicitComponents(components);
        // Copies the target from the placed item's components, and gets null when the item has
        // none. It sets the field directly, without setChanged or any block state change.
        target = components.get(ModComponents.TARGET);
    }

    @Override
    protected void collectImplicitComponents(DataComponentMap.Builder components) {
        super.collectImplicitComponents(components);
        // An unbound plate adds no component to the item it drops.
        if (target != null) {
            components.set(ModComponents.TARGET, target);
        }
    }

    /**
     * Drops the "target" key from the output, leaving the binding carried only by the TARGET
     * component that collectImplicitComponents adds.
     */
    public void removeComponentsFromTag(ValueOutput output) {
        output.discard(TARGET_TAG);
    }
}

// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        // Always targets the block above the clicked one, where Minecraft uses the clicked face.
        super(context.getPlayer(), context.getHand(), new BlockHitResult(context.getClickedPos().above()));
    }
}

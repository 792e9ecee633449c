// Stand-in for Minecraft's ContainerHelper.
package net.minecraft.world;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class ContainerHelper {
    private ContainerHelper() {}

    /** Counts the matching items; unless simulating, also removes up to maxCount of them. */
    public static int clearOrCountMatchingItems(Inventory container, Predicate<ItemStack> filter, int maxCount,
            boolean simulate) {
        int total = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty() || !filter.test(stack)) { continue; }
            // A negative maxCount means no limit in Minecraft; here it makes taken negative.
            int taken = simulate ? stack.getCount() : Math.min(maxCount - total, stack.getCount());
            if (!simulate) { stack.shrink(taken); }
            total += taken;
        }
        return total;
    }
}

// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory container;
    private final int index;

    public Slot(Inventory container, int index) {
        this.container = container;
        this.index = index;
    }

    public ItemStack getItem() { return container.getItem(index); }
    public boolean allowModification(Player player) { return true; }
    public boolean mayPlace(ItemStack stack) { return true; }

    public ItemStack safeTake(int count, int decrement, Player player) {
        ItemStack taken = getItem().copyWithCount(Math.min(count, getItem().getCount()));
        getItem().shrink(taken.getCount());
        return taken;
    }

    /** Puts the stack into an empty slot that accepts it; returns what is left. */
    public ItemStack safeInsert(ItemStack stack) {
        // Fills only an empty slot, with the whole stack. Minecraft's safeInsert also tops up a
        // matching stack to its limit.
        if (!stack.isEmpty() && mayPlace(stack) && getItem().isEmpty()) {
            container.setItem(index, stack.copy());
            stack.setCount(0);
        }
        return stack;
    }
}

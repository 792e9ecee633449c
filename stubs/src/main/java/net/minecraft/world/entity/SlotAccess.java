// Stand-in for Minecraft's SlotAccess: the cursor stack of a container click.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public interface SlotAccess {
    ItemStack get();
    boolean set(ItemStack stack);
}

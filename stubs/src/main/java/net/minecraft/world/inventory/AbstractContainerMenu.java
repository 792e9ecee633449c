// Stand-in for Minecraft's container menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/**
 * Both methods only count calls here, where Minecraft's send changed slots to the client.
 */
public class AbstractContainerMenu {
    public int changesSent;
    public void slotsChanged(Inventory container) { changesSent++; }
    public void broadcastChanges() { changesSent++; }
}

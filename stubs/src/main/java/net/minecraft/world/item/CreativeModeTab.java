// Stand-in for Minecraft's CreativeModeTab; the mod names tabs by key only.
package net.minecraft.world.item;

public final class CreativeModeTab {
    private CreativeModeTab() {}
}

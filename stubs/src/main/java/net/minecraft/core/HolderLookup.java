// Stand-in for Minecraft's HolderLookup; the mod only passes a Provider along.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}

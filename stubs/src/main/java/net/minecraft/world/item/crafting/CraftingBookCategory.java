// Stand-in for Minecraft's crafting book categories.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    MISC;

    @Override
    public String getSerializedName() { return name().toLowerCase(); }
}

// Stand-in for Minecraft's creative tabs.
package net.minecraft.world.item;

import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    private CreativeModeTabs() {}

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    /** Host: the items a tab shows. */
    public static List<Item> displayItems(ResourceKey<CreativeModeTab> tab) {
        Map<ResourceKey<CreativeModeTab>, Item> anchors = Map.of(INGREDIENTS, Items.ENDER_EYE,
                TOOLS_AND_UTILITIES, Items.WRITABLE_BOOK, FUNCTIONAL_BLOCKS, Items.RESPAWN_ANCHOR);
        // Each of these three tabs starts with one vanilla item before its modify event runs, far
        // fewer than Minecraft's tab holds.
        CreativeModeTabEvents.Output output = new CreativeModeTabEvents.Output(new ArrayList<>(List.of(anchors.get(tab))));
        CreativeModeTabEvents.modifyOutputEvent(tab).invoker().modifyOutput(output);
        return output.items;
    }
}

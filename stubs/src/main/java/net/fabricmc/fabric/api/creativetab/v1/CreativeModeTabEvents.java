// Stand-in for Fabric API's creative tab events.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();
    private CreativeModeTabEvents() {}

    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>(listeners -> output ->
                listeners.forEach(listener -> listener.modifyOutput(output))));
    }

    public interface ModifyOutput {
        void modifyOutput(Output output);
    }

    /** A tab's items in order. */
    public static final class Output {
        public final List<Item> items;
        public Output(List<Item> items) { this.items = items; }

        public void insertAfter(Item anchor, Item... added) {
            int index = items.indexOf(anchor);
            if (index < 0) {
                throw new IllegalArgumentException("The tab does not hold the anchor ");
            }
            items.addAll(index + 1, List.of(added));
        }
    }
}

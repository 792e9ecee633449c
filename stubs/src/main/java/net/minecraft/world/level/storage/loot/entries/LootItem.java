// Stand-in for Minecraft's LootItem entry.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;

public record LootItem(Item item) {
    public static LootItem lootTableItem(Item item) { return new LootItem(item); }
}

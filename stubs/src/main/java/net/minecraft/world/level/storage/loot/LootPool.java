// Stand-in for Minecraft's LootPool.
package net.minecraft.world.level.storage.loot;

import java.util.*;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;

public class LootPool {
    private final List<LootItem> entries;
    private final List<LootItemRandomChanceCondition> conditions;

    private LootPool(List<LootItem> entries, List<LootItemRandomChanceCondition> conditions) {
        this.entries = entries;
        this.conditions = conditions;
    }

    public static Builder lootPool() { return new Builder(); }

    void roll(Random random, List<ItemStack> items) {
        if (conditions.stream().allMatch(condition -> condition.test(random))) {
            // Picks one entry uniformly, with no weights or roll counts; with no entries,
            // nextInt(0) throws here, whereas Minecraft's pool then yields nothing.
            items.add(new ItemStack(entries.get(random.nextInt(entries.size())).item()));
        }
    }

    public static class Builder {
        private final List<LootItem> entries = new ArrayList<>();
        private final List<LootItemRandomChanceCondition> conditions = new ArrayList<>();

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        public Builder when(LootItemRandomChanceCondition condition) {
            conditions.add(condition);
            return this;
        }

        LootPool build() { return new LootPool(List.copyOf(entries), List.copyOf(conditions)); }
    }
}

// Stand-in for Minecraft's entity types that the mod names.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.loot.LootTable;

public final class EntityTypes {
    public static final EntityType ENDERMAN = new EntityType(
            ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace("entities/enderman")));

    private EntityTypes() {}

    public record EntityType(ResourceKey<LootTable> lootTable) {
        public Optional<ResourceKey<LootTable>> getDefaultLootTable() { return Optional.of(lootTable); }
    }
}

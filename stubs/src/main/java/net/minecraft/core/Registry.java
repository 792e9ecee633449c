// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> byValue = new HashMap<>();

    /**
     * Never freezes, whereas Minecraft's built-in registries reject registrations after bootstrap.
     */
    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        if (registry.byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration of " + id);
        }
        registry.byValue.put(value, id);
        return value;
    }

    public static <T> T register(Registry<? super T> registry, ResourceKey<T> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public T getValue(Identifier id) { return byId.get(id); }
    public Identifier getKey(T value) { return byValue.get(value); }
}

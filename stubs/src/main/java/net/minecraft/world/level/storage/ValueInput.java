// Stand-in for Minecraft's ValueInput.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.Codec;

public class ValueInput {
    private final Map<String, Object> tree;
    public ValueInput(Map<String, Object> tree) { this.tree = tree; }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable(tree.get(key)).map(codec::decode);
    }
}

// Stand-in for Minecraft's ValueOutput.
package net.minecraft.world.level.storage;

import java.util.*;

import com.mojang.serialization.Codec;

public class ValueOutput {
    public final Map<String, Object> tree = new LinkedHashMap<>();
    public <T> void store(String key, Codec<T> codec, T value) { tree.put(key, codec.encode(value)); }
    public void discard(String key) { tree.remove(key); }
}

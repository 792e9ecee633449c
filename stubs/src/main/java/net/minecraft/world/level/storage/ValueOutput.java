// Stand-in for Minecraft's ValueOutput: writes values into a map tree with their codecs.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

public class ValueOutput {
    public final Map<String, Object> tree = new LinkedHashMap<>();
    public <T> void store(String key, Codec<T> codec, T value) { tree.put(key, codec.encode(value)); }
    public void discard(String key) { tree.remove(key); }
}

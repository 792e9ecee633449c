// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import java.nio.charset.StandardCharsets;
import java.util.*;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buffer, value) -> {
        int rest = value;
        while ((rest & ~0x7F) != 0) {
            buffer.writeByte(rest & 0x7F | 0x80);
            rest >>>= 7;
        }
        buffer.writeByte(rest);
    }, buffer -> {
        int value = 0;
        int shift = 0;
        byte part;
        do {
            part = buffer.readByte();
            value |= (part & 0x7F) << shift;
            shift += 7;
        } while (part < 0);
        return value;
    });

    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    /**
     * Checks no length limit, whereas Minecraft's codec rejects strings over 32767 characters.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buffer, text) -> {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buffer, bytes.length);
        buffer.writeBytes(bytes);
    }, buffer -> buffer.readCharSequence(VAR_INT.decode(buffer), StandardCharsets.UTF_8).toString());

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int max) {
        return codec -> StreamCodec.of((buffer, list) -> {
            VAR_INT.encode(buffer, list.size());
            list.forEach(value -> codec.encode(buffer, value));
        }, buffer -> {
            int size = VAR_INT.decode(buffer);
            if (size > max) { throw new IllegalArgumentException("List of " + size + " is over " + max); }
            List<V> list = new ArrayList<>();
            for (int i = 0; i < size; i++) { list.add(codec.decode(buffer)); }
            return list;
        });
    }

    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        Gson gson = new Gson();
        // Carries the value as a JSON string, whereas Minecraft sends it as NBT.
        return STRING_UTF8.map(json -> codec.decode(gson.fromJson(json, Object.class)), value -> gson.toJson(codec.encode(value)));
    }
}

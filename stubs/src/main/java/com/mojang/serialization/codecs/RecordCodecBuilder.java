// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of two fields.
package com.mojang.serialization.codecs;

import java.util.function.*;

import com.mojang.serialization.MapCodec;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new P2<>(first, second);
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            // Decodes to the value itself, with no DataResult to collect field errors as
            // DataFixerUpper does.
            return MapCodec.of((value, map) -> {
                first.codec.encode(first.getter.apply(value), map);
                second.codec.encode(second.getter.apply(value), map);
            }, map -> constructor.apply(first.codec.decode(map), second.codec.decode(map)));
        }
    }
}

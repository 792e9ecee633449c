// Stand-in for DataFixerUpper's Codec: encodes to and decodes from plain Java trees (Map, List, String, Number, Boolean).
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(value -> value, tree -> (String) tree);
    Object encode(A value);

    /** Throws on data that does not fit. */
    A decode(Object tree);

    static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) { return encoder.apply(value); }

            @Override
            public A decode(Object tree) { return decoder.apply(tree); }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(value -> encode(from.apply(value)), tree -> to.apply(decode(tree)));
    }

    default Codec<List<A>> listOf(int min, int max) {
        return of(list -> list.stream().map(this::encode).toList(), tree -> {
            List<?> list = (List<?>) tree;
            if (list.size() < min || list.size() > max) {
                // DFU reports a list size outside min..max as an error result; this stub throws
                // IllegalArgumentException.
                throw new IllegalArgumentException("List of " + list.size() + " is outside " + min + ".." + max);
            }
            return list.stream().map(this::decode).toList();
        });
    }

    default MapCodec<A> fieldOf(String name) {
        // A missing field throws NullPointerException with that message, where DFU would give an
        // error result.
        return MapCodec.of((value, map) -> map.put(name, encode(value)),
                map -> decode(Objects.requireNonNull(map.get(name), () -> "Missing field " + name)));
    }

    /** Writes the type under typeKey beside the fields of the codec that the type names. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
            Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return of(value -> {
            A kind = type.apply(value);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(typeKey, encode(kind));
            ((MapCodec<E>) codec.apply(kind)).encode(value, map);
            return map;
        }, tree -> {
            Map<String, Object> map = MapCodec.map(tree);
            return codec.apply(decode(map.get(typeKey))).decode(map);
        });
    }
}

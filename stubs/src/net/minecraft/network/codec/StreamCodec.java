// Stand-in for Minecraft (host): writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    void encode(B buffer, V value);

    V decode(B buffer);

    static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new StreamCodec<>() {
            @Override
            public void encode(B buffer, V value) {
                encoder.accept(buffer, value);
            }

            @Override
            public V decode(B buffer) {
                return decoder.apply(buffer);
            }
        };
    }

    /** Writes nothing and always reads {@code value}. */
    static <B, V> StreamCodec<B, V> unit(V value) {
        // Accepts any value on encode, unlike Minecraft's unit, which throws when the value given
        // is not equal to the expected one.
        return of((buffer, written) -> {
        }, buffer -> value);
    }

    /** Writes each part in order from its getter, and reads them back in the same order into the factory. */
    @SuppressWarnings("unchecked")
    private static <B, C> StreamCodec<B, C> parts(List<StreamCodec<? super B, ?>> codecs, List<Function<C, ?>> getters, Function<Object[], C> factory) {
        return of((buffer, value) -> {
            for (int i = 0; i < codecs.size(); i++)
                ((StreamCodec<B, Object>) codecs.get(i)).encode(buffer, getters.get(i).apply(value));
        }, buffer -> {
            Object[] values = new Object[codecs.size()];
            for (int i = 0; i < values.length; i++)
                values[i] = codecs.get(i).decode(buffer);
            return factory.apply(values);
        });
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1, Function<T1, C> factory) {
        return parts(List.of(codec1), List.of(getter1), v -> factory.apply((T1) v[0]));
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                     StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return parts(List.of(codec1, codec2), List.of(getter1, getter2), v -> factory.apply((T1) v[0], (T2) v[1]));
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                         StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                         StreamCodec<? super B, T3> codec3, Function<C, T3> getter3, Function3<T1, T2, T3, C> factory) {
        return parts(List.of(codec1, codec2, codec3), List.of(getter1, getter2, getter3), v -> factory.apply((T1) v[0], (T2) v[1], (T3) v[2]));
    }

    @SuppressWarnings("unchecked")
    static <B, C, T1, T2, T3, T4, T5, T6> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
                                                                     StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
                                                                     StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
                                                                     StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
                                                                     StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
                                                                     StreamCodec<? super B, T6> codec6, Function<C, T6> getter6,
                                                                     Function6<T1, T2, T3, T4, T5, T6, C> factory) {
        return parts(List.of(codec1, codec2, codec3, codec4, codec5, codec6), List.of(getter1, getter2, getter3, getter4, getter5, getter6),
                v -> factory.apply((T1) v[0], (T2) v[1], (T3) v[2], (T4) v[3], (T5) v[4], (T6) v[5]));
    }

    @FunctionalInterface
    interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }

    @FunctionalInterface
    interface Function6<T1, T2, T3, T4, T5, T6, R> {
        R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6);
    }
}

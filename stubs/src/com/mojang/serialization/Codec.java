// Stand-in for DataFixerUpper (host library): turns values into a serialized format and back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) {
            return DataResult.success(ops.createString(value));
        }

        @Override
        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };

    Codec<Integer> INT = number(Number::intValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    /**
     * DataFixerUpper's boolean codec writes real JSON true and false through JsonOps, not the 1
     * and 0 used here.
     */
    Codec<Boolean> BOOL = number(n -> n.intValue() != 0);

    /** Numbers are written as they are and read back through {@code read}; booleans are written as 1 and 0. */
    private static <N> Codec<N> number(Function<Number, N> read) {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N value) {
                return DataResult.success(ops.createNumeric(value instanceof Boolean b ? (b ? 1 : 0) : (Number) value));
            }

            @Override
            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                // JsonOps turns a JSON boolean into 1 or 0 before this map, so BOOL reads true and
                // false as well as numbers.
                return ops.getNumberValue(input).map(read);
            }
        };
    }

    /** The fields of both codecs, side by side in one map. */
    static <F, S> MapCodec<Pair<F, S>> mapPair(MapCodec<F> first, MapCodec<S> second) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Pair<F, S>> decode(DynamicOps<T> ops, Map<String, T> input) {
                return first.decode(ops, input).flatMap(f -> second.decode(ops, input).map(s -> Pair.of(f, s)));
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Pair<F, S> value, DynamicOps<T> ops, Map<String, T> output) {
                return first.encode(value.getFirst(), ops, output).flatMap(map -> second.encode(value.getSecond(), ops, map));
            }
        };
    }

    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    default <B> Codec<B> flatXmap(Function<? super A, ? extends DataResult<? extends B>> to, Function<? super B, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, B value) {
                return from.apply(value).flatMap(a -> self.encodeStart(ops, a));
            }

            @SuppressWarnings("unchecked")
            @Override
            public <T> DataResult<B> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> (DataResult<B>) to.apply(a));
            }
        };
    }

    default <B> Codec<B> comapFlatMap(Function<? super A, ? extends DataResult<? extends B>> to, Function<? super B, ? extends A> from) {
        return this.flatXmap(to, b -> DataResult.success(from.apply(b)));
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return this.flatXmap(a -> DataResult.success(to.apply(a)), b -> DataResult.success(from.apply(b)));
    }

    /** A field that must be present. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name) : self.parse(ops, value);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> output) {
                return self.encodeStart(ops, value).map(t -> {
                    output.put(name, t);
                    return output;
                });
            }
        };
    }

    /** A field that may be missing; an empty value is not written. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = this.fieldOf(name);
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                return input.containsKey(name) ? field.decode(ops, input).map(Optional::of) : DataResult.success(Optional.empty());
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> output) {
                return value.isPresent() ? field.encode(value.get(), ops, output) : DataResult.success(output);
            }
        };
    }

    /** A field that reads as {@code fallback} when missing. */
    default MapCodec<A> optionalFieldOf(String name, A fallback) {
        // The fallback is always written back, even when the value equals it; DataFixerUpper
        // leaves out a value equal to the default.
        return this.optionalFieldOf(name).xmap(value -> value.orElse(fallback), Optional::of);
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> values) {
                DataResult<List<T>> result = DataResult.success(new ArrayList<>());
                for (A value : values)
                    result = result.flatMap(list -> self.encodeStart(ops, value).map(t -> {
                        list.add(t);
                        return list;
                    }));
                return result.map(ops::createList);
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(list -> {
                    DataResult<List<A>> result = DataResult.success(new ArrayList<>());
                    for (T element : list)
                        result = result.flatMap(values -> self.parse(ops, element).map(value -> {
                            values.add(value);
                            return values;
                        }));
                    return result;
                });
            }
        };
    }

    /**
     * Values of several kinds in one codec: the "type" field names the kind, and the kind's
     * map codec reads and writes the other fields.
     */
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        return this.dispatch("type", type, codec);
    }

    /** The same, with the kind in the field {@code typeKey}. */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E value) {
                A kind = type.apply(value);
                return self.fieldOf(typeKey).encode(kind, ops, new java.util.LinkedHashMap<>())
                        .flatMap(map -> ((MapCodec<E>) codec.apply(kind)).encode(value, ops, map)).map(ops::createMap);
            }

            @Override
            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> self.fieldOf(typeKey).decode(ops, map)
                        .flatMap(kind -> ((MapCodec<E>) codec.apply(kind)).decode(ops, map)));
            }
        };
    }
}

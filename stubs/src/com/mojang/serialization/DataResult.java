// Stand-in for DataFixerUpper (host library): the result of encoding or decoding, a value or an error.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R result;
    private final Supplier<String> error;

    private DataResult(R result, Supplier<String> error) {
        this.result = result;
        this.error = error;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    /**
     * An error here keeps no partial result, unlike DataFixerUpper's error, which can carry one.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isSuccess() {
        return this.error == null;
    }

    public Optional<R> result() {
        return Optional.ofNullable(this.result);
    }

    public Optional<Error> error() {
        return this.error == null ? Optional.empty() : Optional.of(new Error(this.error.get()));
    }

    public R getOrThrow() {
        if (this.error != null)
            throw new IllegalStateException(this.error.get());
        return this.result;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return this.error != null ? error(this.error) : success(function.apply(this.result));
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        return this.error != null ? error(this.error) : function.apply(this.result);
    }

    public record Error(String message) {
    }
}

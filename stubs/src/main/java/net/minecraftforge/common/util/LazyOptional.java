// Stand-in for Forge's LazyOptional (not the real Forge class): an optional whose value is made by a supplier on first use.
package net.minecraftforge.common.util;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);

    private final Supplier<? extends T> supplier;
    private T value;
    private boolean resolved;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    public static <T> LazyOptional<T> empty() {
        return EMPTY.cast();
    }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    private synchronized T getValue() {
        if (!resolved) {
            // A null result throws NullPointerException here; Forge throws IllegalStateException.
            value = Objects.requireNonNull(supplier.get(), "LazyOptional supplier returned null");
            resolved = true;
        }
        return value;
    }

    /**
     * This stub has no invalidation, unlike Forge's, so only the empty instance reports absent.
     */
    public boolean isPresent() {
        return supplier != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        Objects.requireNonNull(consumer);
        if (isPresent()) consumer.accept(getValue());
    }

    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        Objects.requireNonNull(mapper);
        return isPresent() ? of(() -> mapper.apply(getValue())) : empty();
    }

    public T orElse(T other) {
        return isPresent() ? getValue() : other;
    }
}

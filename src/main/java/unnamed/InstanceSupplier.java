package unnamed;

import java.util.Objects;

/**
 * Wraps one fixed value, so get returns that same instance every time; of rejects null, but the
 * public constructor does not.
 */
public final class InstanceSupplier<T> implements ValueFactory<T>, LazyValue<T> {
    public final T value;

    public InstanceSupplier(final T value) {
        this.value = value;
    }

    public static <T> ValueFactory<T> of(final T instance) {
        Objects.requireNonNull(instance, "instance cannot be null");
        return new InstanceSupplier<>(instance);
    }

    @Override
    public T get() {
        return value;
    }
}

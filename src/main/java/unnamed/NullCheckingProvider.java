package unnamed;

import java.util.Objects;

/**
 * A {@link Provider} that wraps another provider and throws an {@code NPE}
 * in case it returns {@code null}.
 */
public final class NullCheckingProvider implements Provider {

    public final Provider<Dependency> delegate;

    public NullCheckingProvider(Provider<Dependency> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Dependency value = delegate.get();
        // A null from the delegate fails here with NullPointerException at get time, not later at
        // the point of use.
        return Objects.requireNonNull(value,
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

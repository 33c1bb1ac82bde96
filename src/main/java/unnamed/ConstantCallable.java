package unnamed;

import java.util.concurrent.Callable;

/**
 * Returns the same account on every call.
 *
 * @param <V> the value type
 */
public final class ConstantCallable<V> implements Callable {

    /**
     * The account returned by {@link #call()}.
     */
    public final PeriscopeAuthConfig account;

    public ConstantCallable(PeriscopeAuthConfig account) {
        this.account = account;
    }

    @Override
    public Object call() {
        // Returns the stored reference itself, so every caller shares one account; null stays
        // null.
        return account;
    }
}

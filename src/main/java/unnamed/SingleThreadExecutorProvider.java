/*
 * Creates a new single-thread executor with the shared default thread factory on every get call;
 * the null check matches provider rules for non-nullable results.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements InstanceProvider {

    @Override
    public final Object get() {
        ExecutorService executorServiceNewSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadFactories.defaultFactory);
        Objects.requireNonNull(executorServiceNewSingleThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return executorServiceNewSingleThreadExecutor;
    }
}

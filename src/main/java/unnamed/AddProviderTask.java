/*
 * Adds one provider to a LazyInstanceSet: while the set's instances are still null the provider is
 * queued, otherwise its get() result is added at once.
 */
package unnamed;

public final class AddProviderTask implements Runnable {
    public final LazyInstanceSet set;
    public final ComponentProvider provider;

    public AddProviderTask(LazyInstanceSet set, ComponentProvider provider) {
        this.set = set;
        this.provider = provider;
    }

    @Override
    public void run() {
        LazyInstanceSet set = this.set;
        ComponentProvider provider = this.provider;
        int marker = ComponentRegistry.marker;
        // Locking on the set makes the null check and the add one step against other threads
        // holding the same lock.
        synchronized (set) {
            // Until the instances are materialized, only the provider is queued.
            if (set.instances == null) {
                set.pendingProviders.add(provider);
            } else {
                set.instances.add(provider.get());
            }
        }
    }
}

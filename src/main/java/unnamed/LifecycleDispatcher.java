package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Basic implementation of {@link LifecycleHost} that forwards signals to
 * subscribed {@link LifecycleSubscriber} objects.
 */
public class LifecycleDispatcher implements LifecycleHost {
    public final Set<LifecycleSubscriber> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;
    public boolean destroyed;

    /**
     * Add listener. The listener is immediately notified of the current state:
     * destroyed if destroyed, otherwise started or stopped.
     * @param listener object to listen
     */
    @Override
    public void addListener(final LifecycleSubscriber listener) {
        listeners.add(listener);
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Remove listener.
     * @param listener to remove
     */
    @Override
    public void removeListener(final LifecycleSubscriber listener) {
        listeners.remove(listener);
    }

    /**
     * Call {@link LifecycleSubscriber#onDestroy()} on all listeners.
     */
    public void destroyAll() {
        destroyed = true;
        for (final LifecycleSubscriber listener : CollectionUtil.snapshot(listeners)) {
            listener.onDestroy();
        }
    }

    /**
     * Call {@link LifecycleSubscriber#onStart()} on all listeners.
     */
    public void startAll() {
        started = true;
        for (final LifecycleSubscriber listener : CollectionUtil.snapshot(listeners)) {
            listener.onStart();
        }
    }

    /**
     * Call {@link LifecycleSubscriber#onStop()} on all listeners.
     */
    public void stopAll() {
        started = false;
        for (final LifecycleSubscriber listener : CollectionUtil.snapshot(listeners)) {
            listener.onStop();
        }
    }
}

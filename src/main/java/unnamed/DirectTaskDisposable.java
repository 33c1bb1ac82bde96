/*
 * Disposable for a Runnable whose Future is installed later; the atomic slot holds null, the real
 * Future, or one of two sentinel FutureTasks marking finished or disposed, compared by identity.
 * setFuture and dispose coordinate only through compare-and-set on that slot.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DirectTaskDisposable extends AtomicReference<Future<?>> implements Disposable {

    public final Runnable runnable;

    public Thread runner;

    public static final FutureTask<Void> FINISHED = new FutureTask<Void>(RxFunctions.EMPTY_RUNNABLE, null);

    public static final FutureTask<Void> DISPOSED = new FutureTask<Void>(RxFunctions.EMPTY_RUNNABLE, null);

    public DirectTaskDisposable(Runnable runnable) {
        this.runnable = runnable;
    }
    
    public final void setFuture(Future<?> f) {
        for (;;) {
            Future<?> o = get();
            if (o == FINISHED) {
                return;
            }
            if (o == DISPOSED) {
                // Disposal came before the Future, so it is cancelled at once; interruption is
                // requested only when the caller is not the runner thread, so a task never
                // interrupts itself, and the same rule applies in dispose.
                f.cancel(runner != Thread.currentThread());
                return;
            }
            // A lost race rereads the slot and tries again with the new value.
            if (compareAndSet(o, f)) {
                return;
            }
        }
    }
    
    @Override
    public final void dispose() {
        Future<?> o = get();
        if (o != FINISHED && o != DISPOSED) {
            if (compareAndSet(o, DISPOSED)) {
                if (o != null) {
                    o.cancel(runner != Thread.currentThread());
                }
            }
        }
    }
    
    @Override
    public final boolean isDisposed() {
        Future<?> o = get(); 
        return o == FINISHED || o == DISPOSED;
    }
}

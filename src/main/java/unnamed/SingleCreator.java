/*
 * Builds a Single from a callback source: each subscriber gets an Emitter that the source signals
 * through. The emitter lets only the first terminal call reach the downstream and then disposes
 * the resource the source attached to it.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleCreator<T> extends Single<T> {

    public final EmitterSource<T> source;

    public SingleCreator(EmitterSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        Emitter<T> emitter = new Emitter<>(observer);
        // Given before the source runs, so the downstream can dispose while the source is still
        // working.
        observer.onSubscribe(emitter);
        try {
            source.subscribe(emitter);
        } catch (Throwable ex) {
            ParameterizedTypes.throwIfFatal(ex);
            // An exception thrown by the source becomes the error, unless a signal was already
            // sent; then it goes to CoroutineLaunchUtils.reportError.
            if (!emitter.tryOnError(ex)) {
                CoroutineLaunchUtils.reportError(ex);
            }
        }
    }

    /**
     * The reference holds the resource set by the source; the DISPOSED marker means already
     * signalled or disposed.
     */
    public static final class Emitter<T> extends AtomicReference<Disposable> implements SingleEmitter<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public Emitter(SingleObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSuccess(T value) {
            Disposable d = get();
            DisposableRefs disposed = DisposableRefs.DISPOSED;
            if (d != disposed) {
                // getAndSet lets exactly one caller see the previous value, so concurrent
                // onSuccess and onError calls produce one signal.
                d = getAndSet(disposed);
                if (d != disposed) {
                    try {
                        // A null value is sent as an error, not a success.
                        if (value == null) {
                            downstream.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                        } else {
                            downstream.onSuccess(value);
                        }
                    } finally {
                        // Runs even if the downstream throws, releasing the source's resource.
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // A late error is reported rather than dropped.
            if (!tryOnError(e)) {
                CoroutineLaunchUtils.reportError(e);
            }
        }

        @Override
        public boolean tryOnError(Throwable e) {
            if (e == null) {
                e = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            Disposable d = get();
            DisposableRefs disposed = DisposableRefs.DISPOSED;
            if (d != disposed) {
                d = getAndSet(disposed);
                if (d != disposed) {
                    try {
                        downstream.onError(e);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }

                    // True only when this call delivered the error.
                    return true;
                }
            }
            return false;
        }

        @Override
        public void setDisposable(Disposable s) {
            DisposableRefs.set(this, s);
        }

        @Override
        public void setCancellable(CancelCallback c) {
            setDisposable(new CancelCallbackDisposable(c));
        }

        @Override
        public void dispose() {
            // Once disposed, later onSuccess and onError calls no longer reach the downstream.
            DisposableRefs.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableRefs.isDisposed(get());
        }

        @Override
        public String toString() {
            return String.format("", Emitter.class.getSimpleName(), super.toString());
        }
    }

}

/*
 * Combines an array of Single sources: it subscribes to each, stores each success at its source's
 * index, and when the last one succeeds applies the zipper to the values array and emits the
 * result. The coordinator's counter tracks unfinished sources; the first error disposes the other
 * subscriptions and is sent downstream, while later errors go to CoroutineLaunchUtils.reportError.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleZipArray<T, R> extends Single<R> {

    public final SingleSource<? extends T>[] sources;
    public final Mapper<? super Object[], ? extends R> zipper;

    public SingleZipArray(SingleSource<? extends T>[] sources,
                          Mapper<? super Object[], ? extends R> zipper) {
        this.sources = sources;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(SingleObserver<? super R> observer) {

        SingleSource<? extends T>[] sources = this.sources;
        int n = sources.length;

        // One source skips the coordinator: its value is mapped through a one-element array given
        // to the zipper.
        if (n == 1) {
            sources[0].subscribe(new MapSingle.MapSingleObserver<T, R>(observer, new ZipFunction()));
            return;
        }

        // The counter starts at n and falls by one per success.
        ZipCoordinator<T, R> parent = new ZipCoordinator<T, R>(observer, n, zipper);

        observer.onSubscribe(parent);

        for (int i = 0; i < n; i++) {

            // Stops subscribing once an earlier source failed synchronously or the downstream
            // disposed.
            if (parent.isDisposed()) {
                return;
            }

            SingleSource<? extends T> source = sources[i];

            if (source == null) {
                // Sources after index i are never subscribed.
                parent.onInnerError(new NullPointerException("One of the sources is null"), i);
                return;
            }

            source.subscribe(parent.observers[i]);
        }
    }

    public final class ZipFunction implements Mapper<T, R> {
        @Override
        public R apply(T t) throws Exception {

            R r = Objects.requireNonNull(zipper.apply(new Object[]{t}), "The zipper returned a null value");

            return r;
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements Disposable {

        public final SingleObserver<? super R> downstream;
        public final ZipObserver<T>[] observers;

        public final Object[] values;

        public final Mapper<? super Object[], ? extends R> zipper;

        public ZipCoordinator(SingleObserver<? super R> downstream, int n, Mapper<? super Object[], ? extends R> zipper) {
            super(n);
            this.downstream = downstream;
            this.zipper = zipper;
            ZipObserver<T>[] observers = new ZipObserver[n];
            for (int i = 0; i < n; i++) {
                observers[i] = new ZipObserver<T>(this, i);
            }
            this.observers = observers;
            this.values = new Object[n];
        }

        public void onInnerError(Throwable e, int index) {
            // getAndSet(0) lets only the first error win; the failing observer's own subscription
            // is skipped since it has already ended.
            if (getAndSet(0) > 0) {
                ZipObserver<T>[] observers = this.observers;
                int n = observers.length;
                for (int i = 0; i < index; i++) {
                    DisposableRefs.dispose(observers[i]);
                }
                for (int i = index + 1; i < n; i++) {
                    DisposableRefs.dispose(observers[i]);
                }


                downstream.onError(e);
            } else {
                CoroutineLaunchUtils.reportError(e);
            }
        }

        @Override
        public void dispose() {
            // Disposes all observers only if the zip is still active.
            if (getAndSet(0) > 0) {
                for (ZipObserver<?> observer : observers) {
                    DisposableRefs.dispose(observer);
                }
            }
        }

        @Override
        public boolean isDisposed() {
            // Also true after all sources succeeded, since the count then is 0.
            return get() <= 0;
        }
    }

    public static final class ZipObserver<T> extends AtomicReference<Disposable> implements SingleObserver<T> {

        public final ZipCoordinator<T, ?> parent;
        public final int index;
        public ZipObserver(ZipCoordinator<T, ?> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableRefs.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            ZipCoordinator<T, ?> parent = this.parent;
            // The value is stored before the decrement, so the source that brings the count to 0
            // sees every value; with 3 sources the counts go 3, 2, 1, 0 and the third success runs
            // the zipper.
            parent.values[index] = value;
            if (parent.decrementAndGet() == 0) {
                Object r;
                try {
                    // A null result from the zipper, or a thrown exception, reaches the downstream
                    // as an error.
                    r = Objects.requireNonNull(parent.zipper.apply(parent.values), "The zipper returned a null value");
                } catch (Throwable ex) {
                    ParameterizedTypes.throwIfFatal(ex);
                    parent.downstream.onError(ex);
                    return;
                }

                ((SingleObserver) parent.downstream).onSuccess(r);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Passes its index so the coordinator skips disposing this observer.
            parent.onInnerError(e, index);
        }
    }

}

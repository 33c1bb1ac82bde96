/*
 * Passes on at most count items from the upstream source, then completes and disposes the
 * upstream; a count of 0 completes at once without forwarding any item.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public final class ObservableTake<T> extends UpstreamObservable<T, T> {
    public final long count;

    public ObservableTake(ObservableSource<T> observableSource, long count) {
        super(observableSource);
        this.count = count;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        this.source.subscribe(new TakeObserver<>(observer, this.count));
    }

    public static final class TakeObserver<T> implements RxObserver<T>, Disposable {
        public boolean done;
        public final RxObserver<? super T> downstream;
        public long remaining;
        public Disposable upstream;

        public TakeObserver(RxObserver<? super T> observer, long remaining) {
            this.downstream = observer;
            this.remaining = remaining;
        }

        @Override
        public void dispose() {
            this.upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream.dispose();
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable error) {
            // After completion or an earlier error, a late error goes to
            // CoroutineLaunchUtils.onError instead of the downstream, so the downstream sees at
            // most one terminal event.
            if (this.done) {
                CoroutineLaunchUtils.onError(error);
                return;
            }
            this.done = true;
            this.upstream.dispose();
            this.downstream.onError(error);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // Example with count 2: the first item sees before 2 and remaining 1 and is
                // forwarded. The second sees before 1 and remaining 0, is forwarded and then
                // completes the stream. Later items find done set and are dropped.
                long before = this.remaining;
                this.remaining = before - 1;
                if (before > 0) {
                    boolean isLast = this.remaining == 0;
                    this.downstream.onNext(t);
                    if (isLast) {
                        onComplete();
                    }
                }
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelpers.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                // With nothing to take, the upstream is disposed and the downstream is completed
                // through EmptyDisposables.complete, so it never receives this observer as its
                // Disposable.
                if (this.remaining == 0) {
                    this.done = true;
                    disposable.dispose();
                    EmptyDisposables.complete(this.downstream);
                    return;
                }
                this.downstream.onSubscribe(this);
            }
        }
    }
}

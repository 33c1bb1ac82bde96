/*
 * Single that holds off subscribing to its source until the other ObservableSource signals: the
 * first item or completion subscribes the source and relays its outcome to the observer, while an
 * error from other first ends the observer with that error and the source is never subscribed.
 * TakeUntilObserver is both the observer of other and the Disposable given downstream.
 */
package unnamed;

import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleDelayUntilSignal<T, U> extends Single<T> {

    public final SingleSource<T> source;

    public final ObservableSource<U> other;

    public SingleDelayUntilSignal(SingleSource<T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        // Only other is subscribed here; the source is subscribed later from onComplete.
        other.subscribe(new TakeUntilObserver<T, U>(observer, source));
    }

    public static final class TakeUntilObserver<T, U> extends AtomicReference<Disposable>
    implements ValueObserver<U>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final SingleSource<T> mainSource;

        public boolean done;

        public TakeUntilObserver(SingleObserver<? super T> downstream, SingleSource<T> mainSource) {
            this.downstream = downstream;
            this.mainSource = mainSource;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Downstream receives onSubscribe only when this is the first upstream Disposable
            // stored.
            if (DisposableRefs.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        /**
         * An item first disposes the subscription to other, then proceeds exactly like completion,
         * so later items or completions do nothing.
         */
        @Override
        public void onNext(U t) {
            get().dispose();
            onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // Once done, a late error cannot go downstream and is sent to ErrorHooks instead.
            if (done) {
                ErrorHooks.onError(t);
            } else {
                done = true;
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            // The first signal from the other source subscribes to the main source once.
            if (!done) {
                done = true;
                mainSource.subscribe(new ForwardingSingleObserver<T>(this, downstream));
            }
        }

        @Override
        public void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableRefs.isDisposed(get());
        }
    }
}

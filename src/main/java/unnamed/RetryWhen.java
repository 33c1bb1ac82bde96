/*
 * Resubscribes to a source after errors, as decided by a handler. Each error from the source is
 * pushed into a serialized subject that the handler turns into a signal stream; every signal item
 * triggers drain, which subscribes to the source again, while an error or completion of the signal
 * stream ends the downstream with that signal. Source items and source completion are forwarded to
 * the downstream.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryWhen<T> extends UpstreamObservable<T, T> {
    public final Mapper<? super Observable<Throwable>, ? extends ObservableSource<?>> handler;

    public RetryWhen(ObservableSource<T> source,
                     Mapper<? super Observable<Throwable>, ? extends ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(final StreamObserver<? super T> observer) {
        // Serialized so errors pushed from different threads reach the handler's stream one at a
        // time.
        Subject<Throwable> subject = PublishSubject.<Throwable>create().toSerialized();

        ObservableSource<?> other;

        try {
            other = Objects.requireNonNull(handler.apply(subject), "The handler returned a null ObservableSource");
        } catch (Throwable ex) {
            ParameterizedTypes.throwIfFatal(ex);
            observer.onSubscribe(NoOpDisposable.INSTANCE);
            observer.onError(ex);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<>(observer, subject, source);
        observer.onSubscribe(parent);

        // Subscribed before the first drain, since a publish subject drops errors emitted while no
        // one is listening.
        other.subscribe(parent.inner);

        // Performs the initial subscription to the source.
        parent.drain();
    }

    public static final class RetryWhenObserver<T> extends AtomicInteger implements StreamObserver<T>, Disposable {

        public final StreamObserver<? super T> downstream;

        public final Subject<Throwable> errorSubject;

        public final ObservableSource<T> source;

        public final AtomicReference<Disposable> upstream;

        public final AtomicInteger wip;

        public final ErrorAccumulator errors;

        public final SignalObserver inner;

        /**
         * True while a source subscription is live; onError clears it so the next signal
         * resubscribes, and a signal arriving while it is true does nothing.
         */
        public volatile boolean resubscribing;

        public RetryWhenObserver(StreamObserver<? super T> actual, Subject<Throwable> subject, ObservableSource<T> source) {
            this.downstream = actual;
            this.errorSubject = subject;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new ErrorAccumulator();
            this.inner = new SignalObserver();
            this.upstream = new AtomicReference<>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableRefs.replace(upstream, d);
        }

        @Override
        public void onNext(T t) {
            ParameterizedTypes.emitNextAndComplete(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            // Detaches the failed subscription and lets the handler's stream decide whether to
            // retry.
            DisposableRefs.replace(upstream, null);
            resubscribing = false;
            errorSubject.onNext(e);
        }

        @Override
        public void onComplete() {
            // Source completion ends the retry loop, so the signal subscription is dropped.
            DisposableRefs.dispose(inner);
            ParameterizedTypes.completeWithLast(downstream, this, errors);
        }

        public void drain() {
            // Only the caller that moves wip from 0 runs the loop; calls arriving meanwhile bump
            // the count, e.g. to 2, and the loop makes one more pass before exiting.
            if (wip.getAndIncrement() != 0) {
                return;
            }

            do {
                if (isDisposed()) {
                    return;
                }

                if (!resubscribing) {
                    resubscribing = true;
                    source.subscribe(this);
                }

            } while (wip.decrementAndGet() != 0);
        }

        @Override
        public void dispose() {
            DisposableRefs.dispose(upstream);
            DisposableRefs.dispose(inner);
        }

        @Override
        public boolean isDisposed() {
            return DisposableRefs.isDisposed(upstream.get());
        }

        public final class SignalObserver extends AtomicReference<Disposable> implements StreamObserver<Object> {

            @Override
            public void onSubscribe(Disposable d) {
                DisposableRefs.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                drain();
            }

            @Override
            public void onError(Throwable e) {
                // The handler's stream ended, so the live source subscription is disposed before
                // the downstream gets the same terminal signal.
                DisposableRefs.dispose(upstream);
                ParameterizedTypes.emitErrorOnce(downstream, e, RetryWhenObserver.this, errors);
            }

            @Override
            public void onComplete() {
                DisposableRefs.dispose(upstream);
                ParameterizedTypes.completeWithLast(downstream, RetryWhenObserver.this, errors);
            }
        }
    }
}

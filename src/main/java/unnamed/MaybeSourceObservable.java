/*
 * Turns a MaybeSource into an Observable. Each subscription subscribes a new SourceObserver to the
 * source, and it maps the outcomes: a success becomes one value plus completion through
 * complete(), an error becomes onError, and an empty completion becomes onComplete alone.
 * Disposing the observer disposes both its own state and the upstream Maybe.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;

public final class MaybeSourceObservable<T> extends Observable<T> {
    public final MaybeSource<T> source;

    public MaybeSourceObservable(MaybeSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SourceObserver<>(observer));
    }

    public static final class SourceObserver<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

        public Disposable upstream;

        public SourceObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream disposable, so only the first is kept and
            // downstream.onSubscribe runs once.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // complete() delivers the value and the completion together, so a Maybe success
            // becomes exactly one onNext then onComplete.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void onComplete() {
            // Only complete while no terminal, disposed or fused state bit is set
            if ((get() & 0x36) == 0) {
                lazySet(2);
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            super.dispose();
            // upstream is assigned before the downstream receives this disposable in onSubscribe,
            // so it is already set whenever a downstream calls dispose.
            upstream.dispose();
        }
    }
}

/*
 * Filters the single success value of a SingleSource: the value is passed on when the predicate
 * accepts it, and otherwise the downstream gets onComplete with no value. FilterObserver sits
 * between source and downstream, hands itself to the downstream as the Disposable, and forwards
 * errors unchanged.
 */
package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleFilter<T> extends SingleBase<T> {

    public final SingleSource<T> source;

    public final Filter2<? super T> predicate;

    public SingleFilter(SingleSource<T> source, Filter2<? super T> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(SingleBaseObserver<? super T> observer) {
        source.subscribe(new FilterObserver<T>(observer, predicate));
    }

    public static final class FilterObserver<T> implements SingleObserver<T>, Disposable {

        public final SingleBaseObserver<? super T> downstream;

        public final Filter2<? super T> predicate;

        public Disposable upstream;

        public FilterObserver(SingleBaseObserver<? super T> actual, Filter2<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void dispose() {
            Disposable d = upstream;
            upstream = DisposableHelper.DISPOSED;
            d.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // The downstream is only told of this observer when validate accepts d.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            boolean b;
            try {
                b = predicate.test(value);
            } catch (Throwable e) {
                // Errors that throwIfFatal lets pass are sent downstream as onError in place of a
                // value.
                ParameterizedTypes.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            if (b) {
                downstream.onSuccess(value);
            } else {
                // A rejected value ends the stream empty; for example, a predicate x > 0 turns a
                // success of -1 into onComplete.
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}

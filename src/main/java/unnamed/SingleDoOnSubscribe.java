/*
 * Wraps a Single so that a consumer sees the upstream Disposable before the downstream is
 * subscribed. If the consumer throws, the upstream is disposed, the error goes downstream instead,
 * and later signals from the upstream are suppressed.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

public final class SingleDoOnSubscribe<T> extends Single<T> {
    public final RxConsumer<? super Disposable> onSubscribeConsumer;
    public final SingleSource<T> source;

    public SingleDoOnSubscribe(SingleSource<T> singleSource, RxConsumer<? super Disposable> rxConsumer) {
        this.source = singleSource;
        this.onSubscribeConsumer = rxConsumer;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new DoOnSubscribeObserver<>(singleObserver, this.onSubscribeConsumer));
    }

    public static final class DoOnSubscribeObserver<T> implements SingleObserver<T> {
        /**
         * Set only when the consumer fails; it blocks a later onSuccess and reroutes a later
         * onError.
         */
        public boolean done;
        public final SingleObserver<? super T> downstream;
        public final RxConsumer<? super Disposable> onSubscribeConsumer;

        public DoOnSubscribeObserver(SingleObserver<? super T> singleObserver, RxConsumer<? super Disposable> rxConsumer) {
            this.downstream = singleObserver;
            this.onSubscribeConsumer = rxConsumer;
        }

        @Override
        public void onError(Throwable error) {
            if (this.done) {
                CoroutineLaunchUtils.onError(error);
            } else {
                this.downstream.onError(error);
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            try {
                this.onSubscribeConsumer.accept(disposable);
            } catch (Throwable error) {
                // After ParameterizedTypes.throwIfFatal, the failure ends the subscription. done
                // is set first so any later upstream signal is ignored, and the downstream gets
                // the error through EmptyDisposables.error rather than through this Disposable.
                ParameterizedTypes.throwIfFatal(error);
                this.done = true;
                disposable.dispose();
                EmptyDisposables.error(error, this.downstream);
                return;
            }
            this.downstream.onSubscribe(disposable);
        }

        @Override
        public void onSuccess(T t) {
            if (!this.done) {
                this.downstream.onSuccess(t);
            }
        }
    }
}

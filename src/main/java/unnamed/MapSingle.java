/*
 * Subscribes to the upstream single with an inner observer that carries the downstream observer
 * and the mapper. Subscription and error signals pass straight through. A success value is mapped
 * and the result forwarded, while a mapper failure or a null result is turned into an error
 * instead.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

/**
 * Maps the upstream success value into a different value and emits it to the downstream observer.
 *
 * @param <T> the source value type
 * @param <R> the mapped value type
 */
public final class MapSingle<T, R> extends Single<R> {

    public final SingleSource<? extends T> source;

    public final CheckedFunction<? super T, ? extends R> mapper;

    public MapSingle(SingleSource<? extends T> source, CheckedFunction<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }


    @Override
    public void subscribeActual(SingleObserver<? super R> downstream) {

        // Each subscriber gets its own observer, so nothing is shared between subscriptions.
        source.subscribe(new MapSingleObserver<T, R>(downstream, mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver<T> {

        public final SingleObserver<? super R> downstream;

        public final CheckedFunction<? super T, ? extends R> mapper;

        public MapSingleObserver(SingleObserver<? super R> downstream, CheckedFunction<? super T, ? extends R> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onSuccess(T value) {
            R v;
            try {
                // A null result becomes a NullPointerException with this message and goes to
                // onError like any mapper exception.
                v = Objects.requireNonNull(mapper.apply(value), "The mapper function returned a null value.");
            } catch (Throwable e) {
                // The throwable first passes through throwIfFatal; only if that returns is it sent
                // downstream as an error.
                ErrorChecks.throwIfFatal(e);
                onError(e);
                // Returning here keeps the downstream from also receiving onSuccess.
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }
    }
}

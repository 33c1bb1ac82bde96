/*
 * An Observable whose every subscription asks the supplied Callable for a Throwable and emits it
 * as the only event: the observer gets an empty disposable, then onError.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class ErrorCallableObservable<T> extends Observable<T> {

    /**
     * The error supplier.
     */
    public final Callable<? extends Throwable> errorCallable;

    public ErrorCallableObservable(Callable<? extends Throwable> errorCallable) {
        this.errorCallable = errorCallable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        Throwable error;
        try {
            // A null result becomes a NullPointerException carrying this message, and that
            // exception is delivered as the error instead.
            error = Objects.requireNonNull(errorCallable.call(), "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
        } catch (Throwable t) {
            error = t;
            // Anything thrown by call() goes through throwIfFatal first, so whatever that rethrows
            // never reaches onError.
            ParameterizedTypes.throwIfFatal(error);
        }
        // onSubscribe must come before onError. The empty disposable has nothing to cancel because
        // the error is signalled at once.
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onError(error);
    }
}

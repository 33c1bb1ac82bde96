/*
 * Watches a device link's observable and retries it on GATT errors of the retryable operation
 * type, holding the subscription so it can be released later. The constructor only builds the
 * pipeline. subscribe starts it and stores the resulting disposable in the holder's slot, and
 * release disposes that slot. Each emitted integer is handed to accept.
 */
package unnamed;

import com.polidea.rxandroidble2.exceptions.BleGattException;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class GattRetryHandler implements Releasable, Subscribable, ValueConsumer {
    public final DisposableHolder disposables = new DisposableHolder();
    public final Observable<Integer> retryObservable;

    // Retries without limit while the error is a GATT error of the retryable type; retryCount is not used.
    public GattRetryHandler(DeviceLink link, int retryCount) {
        // A zero-second delay on the link's scheduler makes emissions arrive on that scheduler
        // rather than on the source's thread.
        Observable observable = link.observe(link.target)
                .delay(0L, TimeUnit.SECONDS, link.scheduler);
        retryObservable = new RetryWhileObservable<>(observable, Long.MAX_VALUE, throwable ->
                throwable instanceof BleGattException &&
                        ((BleGattException) throwable).bleGattOperationType == GattOperationType.RETRYABLE
        );
    }

    @Override
    public void release() {
        DisposableSlots.dispose(disposables.ref);
    }

    @Override
    public void subscribe() {
        // Errors, completion and subscription events reaching this subscriber go to empty
        // handlers, so only emitted values are handled, by accept.
        DisposableSlots.set(
                this.disposables.ref,
                retryObservable.subscribe(
                        this,
                        RxFunctions.EMPTY_CONSUMER,
                        RxFunctions.EMPTY_ACTION,
                        RxFunctions.EMPTY_CONSUMER
                )
        );
    }

    @Override
    public void accept(Object o) {
        Integer integer = (Integer) o;
    }
}

/*
 * Ends a disconnect once the disconnect Single settles: on success the delivered BluetoothGatt is
 * closed before DisconnectOperation.finish runs, and on error the failure is logged and treated as
 * already disconnected. Both paths call finish with the same emitter and status callback, so the
 * disconnect completes either way.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

import io.reactivex.ObservableEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class DisconnectObserver implements SingleObserver {

    public final DisconnectOperation disconnector;
    public final ObservableEmitter emitter;
    public final ConnectionStateListener statusCallback;

    public DisconnectObserver(DisconnectOperation disconnector, ObservableEmitter emitter,
                              ConnectionStateListener statusCallback) {
        this.disconnector = disconnector;
        this.emitter = emitter;
        this.statusCallback = statusCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object gatt) {
        ((BluetoothGatt) gatt).close();
        disconnector.finish(emitter, statusCallback);
    }

    @Override
    public void onError(Throwable e) {
        BleLog.log(5, e,
                "Disconnect operation has been executed but finished with an error - considering disconnected.");
        disconnector.finish(emitter, statusCallback);
    }
}

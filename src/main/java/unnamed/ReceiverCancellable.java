/*
 * Keeps a context and a receiver so that cancel unregisters that receiver through the same context
 * it was registered on.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import io.reactivex.functions.Cancellable;

/**
 * Unregisters a broadcast receiver when the subscription that registered it ends.
 */
public final class ReceiverCancellable implements Cancellable {
    public final Context context;
    public final BroadcastReceiver receiver;

    public ReceiverCancellable(Context context, BroadcastReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
    }

    @Override
    public void cancel() {
        // Android throws IllegalArgumentException if this receiver is not registered on this
        // context.
        context.unregisterReceiver(receiver);
    }
}

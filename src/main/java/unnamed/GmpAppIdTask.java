/*
 * Task that asks the owner's service for the GMP app id and passes it to the callback; cancelling
 * hands the callback null instead.
 */
package unnamed;

public final class GmpAppIdTask extends MeasurementTask {
    public final ResultCallback callback;
    public final MeasurementClient owner;

    public GmpAppIdTask(MeasurementClient client, ResultCallback resultCallback) {
        super(client, true);
        this.owner = client;
        this.callback = resultCallback;
    }

    @Override
    public final void cancel() {
        this.callback.onResult(null);
    }

    @Override
    public final void run() {
        this.owner.service.getGmpAppId(this.callback);
    }
}

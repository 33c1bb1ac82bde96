/*
 * Task that asks host.service for the conditional user properties matching an origin and a name,
 * delivering them through the given receiver.
 */
package unnamed;

public final class ConditionalUserPropertyTask
        extends MeasurementTask {

    public final MeasurementClient host;
    public final String origin;
    public final String name;
    public final BundleResultReceiver resultHolder;

    public ConditionalUserPropertyTask(MeasurementClient host, String origin, String name,
            BundleResultReceiver resultHolder) {
        super(host, true);
        this.host = host;
        this.origin = origin;
        this.name = name;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute() {
        host.service.getConditionalUserProperties(origin, name, resultHolder);
    }

    @Override
    public final void onFailure() {
        // Sends null on failure, so a caller waiting on the receiver still gets an answer.
        resultHolder.sendResult(null);
    }
}

/*
 * Pairs an AppMeasurementDynamiteService with a MeasurementEventListener in two final fields; it
 * has no behavior of its own.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceBinding {
    public final AppMeasurementDynamiteService service;
    public final MeasurementEventListener eventListener;

    public ServiceBinding(AppMeasurementDynamiteService service, MeasurementEventListener eventListener) {
        this.service = service;
        this.eventListener = eventListener;
    }
}

/*
 * Sends a MeasurementConfig to the service held by the client and records client activity after a
 * successful send. If the client has no service, it logs an error and sends nothing.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class MeasurementEnabledRunnable implements Runnable {
   public final MeasurementServiceClient client;
   public final MeasurementConfig config;

   public MeasurementEnabledRunnable(MeasurementServiceClient client, MeasurementConfig config) {
      super();
      this.client = client;
      this.config = config;
   }

   @Override
   public final void run() {
      MeasurementServiceClient client = this.client;
      MeasurementService service = client.service;
      if (service == null) {
         client.runtime.logger().error.log("Failed to send measurementEnabled to service");
      } else {
         try {
            // A null config throws NullPointerException here, which the RemoteException handler
            // below does not catch.
            Objects.requireNonNull(this.config, "null reference");
            service.sendMeasurementEnabled(this.config);
            // recordActivity runs only after a send that did not throw; a RemoteException is
            // logged and not rethrown, so activity is not recorded for it.
            this.client.recordActivity();
         } catch (RemoteException e) {
            this.client.runtime.logger().error.logWithArg("Failed to send measurementEnabled to the service", e);
         }
      }
   }
}

/*
 * Creates a new BleDeviceHandle on each get() call from the current values of three providers: a
 * device name, a BleSession and an Observable of adapter status events. Nothing is cached, so
 * every call asks each provider again and returns a fresh handle.
 */
package unnamed;

import io.reactivex.Observable;

public final class BleDeviceHandleFactory implements InstanceFactory {
   public final InstanceProvider<String> nameProvider;
   public final InstanceProvider<BleSession> sessionProvider;
   public final InstanceProvider<Observable<AdapterStates.Status>> eventsProvider;

   public BleDeviceHandleFactory(InstanceProvider<String> nameProvider, InstanceProvider<BleSession> sessionProvider, InstanceProvider<Observable<AdapterStates.Status>> eventsProvider) {
      super();
      this.nameProvider = nameProvider;
      this.sessionProvider = sessionProvider;
      this.eventsProvider = eventsProvider;
   }

   @Override
   public Object get() {
      return new BleDeviceHandle((String)this.nameProvider.get(), (BleSession)this.sessionProvider.get(), (Observable)this.eventsProvider.get());
   }
}

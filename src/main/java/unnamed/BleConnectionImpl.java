/*
 * Serves characteristic reads and writes and MTU requests over one connection by queueing
 * operations on a shared OperationQueue. Each characteristic access goes through
 * getCharacteristic, which waits for service discovery and then looks the UUID up in the
 * discovered services. Reads and writes then consult the PropertyChecker with a property mask
 * before their queued operation. The operations themselves come from the OperationsProvider, so
 * this class only links lookup, checking and queueing.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.polidea.rxandroidble2.RxBleConnection;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BleConnectionImpl implements RxBleConnection {
   public final OperationQueue operationQueue;
   public final ServiceDiscoveryManager serviceDiscovery;
   public final NotificationHelper notificationHelper;
   public final ConnectionParams connectionParams;
   public final OperationsProvider operationsProvider;
   public final InstanceProvider<?> provider;
   public final PropertyChecker propertyChecker;

   public BleConnectionImpl(OperationQueue operationQueue, GattCallback gattCallback, BluetoothGatt gatt, ServiceDiscoveryManager serviceDiscovery, NotificationHelper notificationHelper, ConnectionParams connectionParams, DescriptorWriter descriptorWriter, OperationsProvider operationsProvider, InstanceProvider<?> provider, SchedulerWrapper scheduler, PropertyChecker propertyChecker) {
      super();
      this.operationQueue = operationQueue;
      this.serviceDiscovery = serviceDiscovery;
      this.notificationHelper = notificationHelper;
      this.connectionParams = connectionParams;
      this.operationsProvider = operationsProvider;
      this.provider = provider;
      this.propertyChecker = propertyChecker;
   }

   @Override
   public Single<byte[]> readCharacteristic(final UUID uuid) {
      // The read operation is built and queued inside the mapper, so nothing reaches the queue
      // until the characteristic has been resolved from the discovered services.
      return this.getCharacteristic(uuid).l(new Mapper() {
         @Override
         public Object apply(Object o) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
            // 2: readable property
            return propertyChecker.check(characteristic, 2).e(operationQueue.queue(operationsProvider.readOperation(characteristic))).A();
         }
      });
   }

   @Override
   public Single<byte[]> writeCharacteristic(final UUID uuid, final byte[] bytes) {
      // As with reads, the write operation is queued only after the lookup succeeds; the captured
      // bytes are passed unchanged to the provider's write operation.
      return this.getCharacteristic(uuid).l(new Mapper() {
         @Override
         public Object apply(Object o) {
            BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) o;
            // 76: write, write without response or signed write property
            return propertyChecker.check(characteristic, 76).e(operationQueue.queue(operationsProvider.writeOperation(characteristic, bytes))).A();
         }
      });
   }

   @Override
   public Single<Integer> requestMtu(int mtu) {
      // An MTU request needs no characteristic lookup or property check, so it goes straight onto
      // the operation queue.
      return this.operationQueue.queue(this.operationsProvider.mtuOperation(mtu)).A();
   }

   @Override
   public Observable<Observable<byte[]>> d(UUID uuid) {
      return this.getCharacteristic(uuid).n(new ConnectionFunction(this, 1));
   }

   @Deprecated
   public Single<BluetoothGattCharacteristic> getCharacteristic(final UUID characteristicUuid) {
      ServiceDiscoveryManager discovery = this.serviceDiscovery;
      TimeUnit unit = TimeUnit.SECONDS;
      // When discovery has already completed, the cached servicesSingle is used as is; otherwise
      // it is combined with a DiscoveryTimeout of 20 seconds built on the same discovery manager.
      return (discovery.completed ? discovery.servicesSingle : discovery.servicesSingle.h(new DiscoveryTimeout(discovery, 20L, unit))).l(new Mapper() {
         @Override
         public Object apply(Object o) {
            DeviceServices services = (DeviceServices) o;
            // A null services value throws NullPointerException here instead of reaching
            // CharacteristicLookup, which searches the services for the requested UUID.
            Objects.requireNonNull(services);
            CharacteristicLookup lookup = new CharacteristicLookup(services, characteristicUuid);
            return new CallableSingle<>(lookup);
         }
      });
   }
}

/*
 * Each get() call builds a new BluetoothHelper around the adapter the provider returns at that
 * moment, so no helper is cached.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothHelperFactory implements InstanceFactory {
    public final InstanceProvider<BluetoothAdapter> adapterProvider;

    public BluetoothHelperFactory(InstanceProvider<BluetoothAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    @Override
    public Object get() {
        return new BluetoothHelper(this.adapterProvider.get());
    }
}

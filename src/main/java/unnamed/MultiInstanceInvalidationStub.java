/*
 * Server side of the androidx.room.IMultiInstanceInvalidationService Binder interface. onTransact
 * reads each call's arguments from the parcel in a fixed order and forwards them to b0, c0 or a0
 * on MultiInstanceInvalidationService$b, so a concrete instance must be of that class or the cast
 * throws ClassCastException.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceInvalidationStub extends Binder implements IInterface {
    public MultiInstanceInvalidationStub() {
        // Registering the descriptor lets an in-process caller get this object back from
        // queryLocalInterface rather than a proxy.
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            // enforceInterface rejects a parcel written for a different descriptor before any
            // argument is read.
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            InvalidationCallback callback = InvalidationCallback.Stub.asInterface(parcel.readStrongBinder());
            String readString = parcel.readString();
            int result = ((MultiInstanceInvalidationService$b) this).b0(callback, readString);
            parcel2.writeNoException();
            // The reply holds the no-exception marker, followed by b0's int result.
            parcel2.writeInt(result);
            return true;
        } else if (i == 2) {
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            ((MultiInstanceInvalidationService$b) this).c0(InvalidationCallback.Stub.asInterface(parcel.readStrongBinder()), parcel.readInt());
            parcel2.writeNoException();
            return true;
        } else if (i != 3) {
            if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            parcel2.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
        } else {
            // Code 3 writes nothing to the reply, not even the no-exception marker.
            parcel.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            ((MultiInstanceInvalidationService$b) this).a0(parcel.readInt(), parcel.createStringArray());
            return true;
        }
    }
}

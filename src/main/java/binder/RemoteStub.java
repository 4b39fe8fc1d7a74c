/*
 * Receiving-side binder base: system transactions go to Binder, and app calls are checked for the
 * interface token before the subclass handles them.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The receiving side of a remote interface: checks the interface token, then hands the call to
 * onTransact(code, data, reply).
 */
public abstract class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String descriptor, int kind) {
        // Attaching this object under the descriptor lets queryLocalInterface return it directly
        // inside the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, such as interface queries,
        // and Binder answers them itself.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // A missing or different interface token makes enforceInterface throw, so the subclass
        // never sees the call.
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}

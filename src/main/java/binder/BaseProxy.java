/*
 * Caller-side binder plumbing: subclasses build parcels through obtainData and send them with
 * transact, one call per request.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The caller's side of a remote interface: obtainData starts a call with the interface token, and
 * transact sends it and returns the reply, which the caller recycles.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The token leads the parcel, and the receiving stub checks it before it reads any
        // arguments.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking call that returns once the reply is filled.
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, so a failure there
            // surfaces here.
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The data parcel is always recycled, so callers must not touch it after transact.
            data.recycle();
        }
        return reply;
    }
}

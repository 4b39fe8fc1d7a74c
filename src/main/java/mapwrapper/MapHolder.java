package mapwrapper;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.MapCallbackStub;
import binder.MarkerDelegateProxy;
import mapdelegate.MapDelegateProxy;
import support.WrappedRemoteException;

/**
 * The map, driven through its remote delegate: 11 adds a marker, 22 sets the my-location layer,
 * 32 sets the info-window click listener.
 */
public final class MapHolder {
    public final MapDelegateProxy delegate;

    public MapHolder(MapDelegateProxy delegate) {
        this.delegate = delegate;
    }

    public G1.b_2 addMarker(G1.c_2 options) {
        try {
            Parcel data = delegate.obtainData();
            data.writeDouble(options.e.latitude);
            data.writeDouble(options.e.longitude);
            data.writeString(options.f_2);
            data.writeString(options.g);
            data.writeStrongInterface(options.h == null ? null : options.h.a);
            data.writeFloat(options.i);
            data.writeFloat(options.j);
            Parcel reply = delegate.transact(data, 11);
            IBinder marker = reply.readStrongBinder();
            reply.recycle();
            return marker == null ? null : new G1.b_2(new MarkerDelegateProxy(marker, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 0));
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public void enableMyLocation() {
        try {
            Parcel data = delegate.obtainData();
            data.writeInt(1);
            delegate.transact(data, 22).recycle();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }

    public void setOnInfoWindowClickListener(MapCallbackStub listener) {
        try {
            Parcel data = delegate.obtainData();
            data.writeStrongBinder(listener);
            delegate.transact(data, 32).recycle();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}

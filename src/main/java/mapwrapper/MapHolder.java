/*
 * Sends map commands to the remote map as parcels. Each method opens a parcel with obtainData,
 * writes its arguments in a fixed order, sends it with its code and recycles the reply.
 */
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

    public Marker addMarker(MarkerOptions options) {
        try {
            // Parcels are read back by position, so this write order must stay fixed: latitude,
            // longitude, title, snippet, icon, anchorX, anchorY.
            Parcel data = delegate.obtainData();
            data.writeDouble(options.position.latitude);
            data.writeDouble(options.position.longitude);
            data.writeString(options.title);
            data.writeString(options.snippet);
            // With no icon set, a null binder is written in the icon's slot.
            data.writeStrongInterface(options.icon == null ? null : options.icon.wrapped);
            data.writeFloat(options.anchorX);
            data.writeFloat(options.anchorY);
            Parcel reply = delegate.transact(data, 11);
            // The binder is read before the reply is recycled; a null binder gives a null Marker.
            IBinder marker = reply.readStrongBinder();
            reply.recycle();
            // The marker proxy carries its own descriptor, so any later call on it starts with
            // that token.
            return marker == null ? null : new Marker(new MarkerDelegateProxy(marker, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 0));
        } catch (RemoteException e) {
            // The checked RemoteException is rethrown unchecked, so callers need no throws clause.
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
            // The stub itself goes in as a binder, which lets the map call back into it across
            // processes.
            data.writeStrongBinder(listener);
            delegate.transact(data, 32).recycle();
        } catch (RemoteException e) {
            throw new WrappedRemoteException(e);
        }
    }
}

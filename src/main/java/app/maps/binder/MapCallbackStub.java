/*
 * Serves as one binder stub for two callback interfaces, chosen by the constructor used: kind 0
 * handles the map-ready callback for a MainActivity, and kind 1 handles the info-window click
 * listener for a MainActivityListener. For transaction code 1, onTransact reads a strong binder
 * and wraps it in a local or proxy delegate. It rejects a parcel that still holds unread bytes,
 * then acts on the activity and writes a success reply. Every other code returns false.
 */
package app.maps.binder;

import mapwrapper.MapHolder;

import support.WrappedRemoteException;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.MarkerDelegate;
import binder.MarkerDelegateProxy;
import binder.RemoteStub;

import co.uk.doverguitarteacher.fenlator.MainActivity;

import compat.PermissionCompat;

import app.fenlator.MainActivityListener;

import mapdelegate.MapDelegateProxy;

import checks.NullChecks;

public final class MapCallbackStub extends RemoteStub {
    // 0: map-ready callback, 1: info-window click listener
    public final int kind;
    /**
     * This is a MainActivity when kind is 0 and a MainActivityListener when kind is 1; the casts
     * in onTransact rely on that pairing.
     */
    public final Object owner;

    public MapCallbackStub(MainActivity activityRef) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 0);
        this.kind = 0;
        this.owner = activityRef;
    }

    public MapCallbackStub(MainActivityListener mainActivityListener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 0);
        this.kind = 1;
        this.owner = mainActivityListener;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        boolean handled = true;
        // Any kind other than 0 takes the info-window branch.
        switch (this.kind) {
            case 0:
                if (code == 1) {
                    IBinder iBinder = parcel.readStrongBinder();
                    MapDelegateProxy mapDelegate = null;
                    if (iBinder != null) {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        // queryLocalInterface returns the in-process object when one exists;
                        // otherwise a new proxy wraps the remote binder.
                        mapDelegate = queryLocalInterface instanceof MapDelegateProxy ? (MapDelegateProxy) queryLocalInterface
                                : new MapDelegateProxy(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
                    }
                    int dataAvail = parcel.dataAvail();
                    // All arguments must be consumed; if 4 bytes remain after the binder, the
                    // message ends "unread size: 4".
                    if (dataAvail > 0) {
                        StringBuilder stringBuilder = new StringBuilder("Parcel data not fully consumed, unread size: ");
                        stringBuilder.append(dataAvail);
                        throw new BadParcelableException(stringBuilder.toString());
                    }
                    MapHolder mapHolder = new MapHolder(mapDelegate);
                    MainActivity mainActivity = (MainActivity) this.owner;
                    // The holder is stored before the calls below, because updateMapMarker and the
                    // location branch read mainActivity.googleMap.
                    mainActivity.googleMap = mapHolder;
                    try {
                        MapDelegateProxy mapDelegateProxy = mapHolder.delegate;
                        // The delegate is sent an int 1 with transaction code 16; a
                        // RemoteException is rethrown unchecked as WrappedRemoteException.
                        Parcel data = mapDelegateProxy.obtainData();
                        data.writeInt(1);
                        mapDelegateProxy.transact(data, 16);
                    } catch (RemoteException e) {
                        throw new WrappedRemoteException(e);
                    }
                    mainActivity.updateMapMarker();
                    // If fine location is granted, the my-location layer is enabled through the
                    // stored holder; otherwise the permission is requested with request code 1.
                    if (PermissionCompat.checkSelfPermission(mainActivity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                        MapHolder googleMap = mainActivity.googleMap;
                        if (googleMap != null) {
                            googleMap.enableMyLocation();
                        }
                    } else {
                        PermissionCompat.requestPermissions(mainActivity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);
                    }
                    // This marks the call as successful in the reply; it is reached only if
                    // nothing above threw.
                    reply.writeNoException();
                } else {
                    // Codes other than 1 are reported as unhandled.
                    handled = false;
                }
                return handled;
            default:
                if (code == 1) {
                    IBinder iBinder = parcel.readStrongBinder();
                    MarkerDelegate markerDelegate;
                    if (iBinder == null) {
                        markerDelegate = null;
                    } else {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
                        markerDelegate = queryLocalInterface instanceof MarkerDelegate ? (MarkerDelegate) queryLocalInterface
                                : new MarkerDelegateProxy(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 0);
                    }
                    int dataAvail = parcel.dataAvail();
                    if (dataAvail > 0) {
                        StringBuilder stringBuilder = new StringBuilder("Parcel data not fully consumed, unread size: ");
                        stringBuilder.append(dataAvail);
                        throw new BadParcelableException(stringBuilder.toString());
                    }
                    // A null marker binder fails here, even though the delegate is not used
                    // afterwards.
                    NullChecks.checkNotNull(markerDelegate);
                    MainActivity mainActivity = ((MainActivityListener) this.owner).activity;
                    SharedPreferences preferences = mainActivity.sharedPreferences;
                    if (preferences == null) {
                        // throwUninitialized reports the missing "sharedPreferences"; the throw
                        // null that follows ensures control never continues with a null value.
                        NullChecks.throwUninitialized("sharedPreferences");
                        throw null;
                    }
                    // The saved photo is shown only when a "photo_uri" string is stored; a missing
                    // key yields null and nothing is shown.
                    if (preferences.getString("photo_uri", null) != null) {
                        mainActivity.showSavedPhoto();
                    }
                    reply.writeNoException();
                } else {
                    // As in the map-ready branch, any code other than 1 returns false.
                    handled = false;
                }
                return handled;
        }
    }
}

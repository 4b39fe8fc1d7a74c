// Stand-in for the Maps SDK's MapView and the maps service behind it (a renderer, not rebuilt here):
// a plain view whose map and marker delegates keep the map's state and answer the codes the app
// sends. Map: 5 camera, 11 add marker, 16 map type, 22 my-location layer, 32 info-window listener.
// Marker: 1 remove, 18 icon.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    public final Map map = new Map();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Hands the map-ready callback the map delegate, on the main thread.
    public void getMapAsync(IBinder callback) {
        // Takes a raw binder rather than an OnMapReadyCallback, and answers on the next main-loop
        // turn without waiting for the view's lifecycle or a ready map, as the SDK would.
        post(() -> call(callback, map));
    }

    // Sends code 1 with one binder to a callback, as the maps service does.
    static void call(IBinder callback, IBinder argument) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(callback.getInterfaceDescriptor());
            data.writeStrongBinder(argument);
            callback.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public static final class Map extends Binder {
        public final List<Marker> markers = new ArrayList<>();
        public LatLng cameraTarget;
        public float zoom;
        public int mapType;
        public boolean myLocationEnabled;
        public IBinder infoWindowListener;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            Marker marker = null;
            switch (code) {
                case 5:
                    Pair<?, ?> camera = (Pair<?, ?>) ObjectWrapper.unwrap(data.readStrongBinder());
                    cameraTarget = (LatLng) camera.first;
                    zoom = (Float) camera.second;
                    break;
                case 11:
                    // Reads loose fields in argument order, since Java evaluates arguments left to
                    // right, where the SDK's delegate takes one MarkerOptions parcel, so the
                    // sender must write them in exactly this order.
                    marker = new Marker(this, new LatLng(data.readDouble(), data.readDouble()), data.readString(), data.readString(),
                            (Bitmap) ObjectWrapper.unwrap(data.readStrongBinder()), data.readFloat(), data.readFloat());
                    markers.add(marker);
                    break;
                case 16:
                    mapType = data.readInt();
                    break;
                case 22:
                    myLocationEnabled = data.readInt() != 0;
                    break;
                case 32:
                    infoWindowListener = data.readStrongBinder();
                    break;
                default:
                    // Any other code returns false, so the SDK's other map calls go unanswered
                    // here.
                    return false;
            }
            reply.writeNoException();
            if (code == 11) {
                reply.writeStrongBinder(marker);
            }
            return true;
        }

        // Plays a tap on the marker's info window.
        public void clickInfoWindow(Marker marker) {
            call(infoWindowListener, marker);
        }
    }

    public static final class Marker extends Binder {
        public final Map map;
        public final LatLng position;
        public final String title;
        public final String snippet;
        public Bitmap icon;
        public final float anchorU;
        public final float anchorV;

        Marker(Map map, LatLng position, String title, String snippet, Bitmap icon, float anchorU, float anchorV) {
            this.map = map;
            this.position = position;
            this.title = title;
            this.snippet = snippet;
            this.icon = icon;
            this.anchorU = anchorU;
            this.anchorV = anchorV;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            if (code == 1) {
                map.markers.remove(this);
            } else if (code == 18) {
                icon = (Bitmap) ObjectWrapper.unwrap(data.readStrongBinder());
            } else {
                return false;
            }
            reply.writeNoException();
            return true;
        }
    }
}

/*
 * Wraps objects as interfaces that the map calls can write into parcels.
 */
package mapwrapper;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.util.Pair;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * A value handed to the map's delegates: wrapped is the object that is written into the parcel.
 */
public final class MapValue {
    /**
     * MapHolder writes this as a strong interface; for an icon it can be null.
     */
    public final IInterface wrapped;

    public MapValue(IInterface wrapped) {
        this.wrapped = wrapped;
    }

    // An icon made from a bitmap.
    public static MapValue fromBitmap(Bitmap bitmap) {
        // ObjectWrapper holds the bitmap in an interface that a parcel can carry.
        return new MapValue(new ObjectWrapper(bitmap));
    }

    // A camera update that moves the camera to the point at the given zoom.
    public static MapValue cameraTo(LatLng latLng, float zoom) {
        // A Pair holds the point and the zoom together in one wrapped object.
        return new MapValue(new ObjectWrapper(Pair.create(latLng, zoom)));
    }
}

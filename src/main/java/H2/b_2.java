package H2;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.util.Pair;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * A value handed to the map's delegates: a is the wrapped object that is written into the parcel.
 */
public final class b_2 {
    public final IInterface a;

    public b_2(IInterface a) {
        this.a = a;
    }

    // An icon made from a bitmap.
    public static b_2 p(Bitmap bitmap) {
        return new b_2(new ObjectWrapper(bitmap));
    }

    // A camera update that moves the camera to the point at the given zoom.
    public static b_2 G(LatLng latLng, float zoom) {
        return new b_2(new ObjectWrapper(Pair.create(latLng, zoom)));
    }
}

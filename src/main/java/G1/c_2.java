package G1;

import com.google.android.gms.maps.model.LatLng;

/**
 * Marker options: e position, f_2 title, g text shown under the title, h icon, i and j the anchor.
 */
public final class c_2 {
    public LatLng e;
    public String f_2;
    public String g;
    public H2.b_2 h;
    public float i;
    public float j;
}

/*
 * Mutable fields that MapHolder.addMarker writes, in parcel order, when a marker is added.
 */
package mapwrapper;

import com.google.android.gms.maps.model.LatLng;

/**
 * A marker to add: snippet is the text shown under the title, anchorX and anchorY the point of the
 * icon that sits on the position.
 */
public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public MapValue icon;
    /**
     * The anchors are fractions of the icon's size: 0.5 and 0.5 centre it on the position.
     */
    public float anchorX;
    public float anchorY;
}

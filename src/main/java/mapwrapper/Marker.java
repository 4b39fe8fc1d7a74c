/*
 * Holds a marker's remote delegate, which calls on the marker go through.
 */
package mapwrapper;

import android.os.IInterface;

/**
 * A marker on the map, driven through its remote delegate.
 */
public final class Marker {
    public final IInterface delegate;

    public Marker(IInterface delegate) {
        this.delegate = delegate;
    }
}

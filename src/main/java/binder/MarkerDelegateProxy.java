/*
 * Caller-side proxy for a marker delegate that uses BaseProxy's parcel calls unchanged.
 */
package binder;

import android.os.IBinder;

public final class MarkerDelegateProxy extends BaseProxy implements MarkerDelegate {
    public MarkerDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}

/*
 * Caller-side proxy for the map delegate that uses BaseProxy's parcel calls unchanged.
 */
package mapdelegate;

import android.os.IBinder;

import binder.BaseProxy;

public final class MapDelegateProxy extends BaseProxy {
    public MapDelegateProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }
}

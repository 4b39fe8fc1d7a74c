// Stand-in for Play services' object wrapper (not served here): a binder that carries an object
// to the map's delegates in this process.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public final class ObjectWrapper extends Binder implements IInterface {
    public final Object value;

    public ObjectWrapper(Object value) {
        this.value = value;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static Object unwrap(IBinder binder) {
        return binder == null ? null : ((ObjectWrapper) binder).value;
    }
}

/*
 * Turns a checked RemoteException into an unchecked one and keeps it as the cause.
 */
package support;

import android.os.RemoteException;

public final class WrappedRemoteException extends RuntimeException {
    public WrappedRemoteException(RemoteException cause) {
        super(cause);
    }
}

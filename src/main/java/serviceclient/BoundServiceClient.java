/*
 * Connects to a service inside Google Play services. connect checks the installed version when the
 * subclass requires it, then binds using the subclass's action; any failure goes to errorListener
 * and ends the attempt. On success, onServiceConnected builds the interface through the subclass
 * before it notifies connectionListener. service is the only shared state: it is null before the
 * connection and after a disconnect.
 */
package serviceclient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import clientconfig.ClientConfig;
import connection.ConnectionErrorListener;
import connection.ConnectionListener;
import features.ServiceFeature;

/**
 * Binds the service that the subclass names, in Google Play services' package, and keeps the
 * interface that the subclass makes from its binder.
 */
public abstract class BoundServiceClient implements ServiceConnection {
    /**
     * Both the version check and the bind intent target this package.
     */
    public static final String GMS_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final ConnectionListener connectionListener;
    public final ConnectionErrorListener errorListener;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected.
     */
    public IInterface service;

    public BoundServiceClient(Context context, Looper looper, int clientId, ClientConfig config, ConnectionListener connectionListener, ConnectionErrorListener errorListener) {
        this.context = context;
        this.connectionListener = connectionListener;
        this.errorListener = errorListener;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract ServiceFeature[] getRequiredFeatures();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean requiresGooglePlayServices();

    public void connect() {
        if (requiresGooglePlayServices()) {
            try {
                // getLongVersionCode needs SDK 28; a package that is not installed throws and is
                // reported as 1 below.
                long version = this.context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0).getLongVersionCode();
                // For example, a minimum of 12_000_000 against an installed 11_900_000 reports 2,
                // and no bind is attempted.
                if (version < getMinApkVersion()) {
                    this.errorListener.onConnectionFailed(2);
                    return;
                }
            } catch (PackageManager.NameNotFoundException e) {
                this.errorListener.onConnectionFailed(1);
                return;
            }
        }
        // setPackage makes the intent explicit, which bindService requires for services.
        Intent intent = new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE);
        // BIND_AUTO_CREATE starts the service when needed. A false return is reported as 3, while
        // true only means the connection is still pending.
        if (!this.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            this.errorListener.onConnectionFailed(3);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // service is stored before onConnected so the listener can use it straight away.
        this.service = createServiceInterface(binder);
        this.connectionListener.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The binding stays in place, so service remains null until onServiceConnected runs again.
        this.service = null;
    }
}

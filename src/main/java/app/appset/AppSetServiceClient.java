/*
 * Describes the app set service to the BoundServiceClient base through overrides (descriptor,
 * start action, required features, minimum APK version, Play services requirement) and turns a
 * connected binder into an AppSetServiceProxy.
 */
package app.appset;

import clientconfig.ClientConfig;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import appsetfeatures.AppSetFeatures;
import features.ServiceFeature;
import connection.ConnectionListener;
import connection.ConnectionErrorListener;
import serviceclient.BoundServiceClient;

public final class AppSetServiceClient extends BoundServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 212800000;
    }

    // Uses the local interface when the binder lives in this process, else wraps it in a proxy.
    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        // A null binder yields null instead of a proxy around null.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
        // A local interface of any other type is not reused; a fresh proxy wraps the binder
        // instead.
        return localInterface instanceof AppSetServiceProxy ? (AppSetServiceProxy) localInterface : new AppSetServiceProxy(binder);
    }

    @Override
    public final ServiceFeature[] getRequiredFeatures() {
        return AppSetFeatures.FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // Same string as the one queried in createServiceInterface; keep the two in step.
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    public AppSetServiceClient(Context context, Looper looper, int i, ClientConfig config, ConnectionListener connectionListener, ConnectionErrorListener errorListener) {
        // Passes every argument through unchanged; the class keeps no state of its own.
        super(context, looper, i, config, connectionListener, errorListener);
    }
}

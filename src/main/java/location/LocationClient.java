/*
 * A read of the last known fixes that completes at once and returns an already finished task.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import request.RequestBuilder;
import tasks.TaskImpl;

/**
 * Reads the platform's last known fixes. The task ends with the newest of them, null when there is
 * none, or the exception that stopped the read (a SecurityException without permission).
 */
public final class LocationClient {
    public final Context context;

    public LocationClient(Context context) {
        this.context = context;
    }

    public TaskImpl requestLocation(int priority, RequestBuilder request) {
        TaskImpl task = new TaskImpl();
        try {
            // A missing LocationManager fails on the next line, and the catch turns that into the
            // task's exception.
            LocationManager manager = context.getSystemService(LocationManager.class);
            Location newest = null;
            // Only enabled providers are listed; when none are enabled the loop does not run and
            // the result is null.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Fix times decide the winner: gps at 1000 and network at 2000 give the network
                // fix, and an equal time keeps the one found first.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            task.setResult(newest);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}

/*
 * Thin wrappers for checking and requesting runtime permissions.
 */
package compat;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * 0 (PackageManager.PERMISSION_GRANTED) means granted.
 */
public final class PermissionCompat {
    public static int checkSelfPermission(Context context, String permission) {
        // The check runs against this process's own pid and uid, so it reports what this app
        // holds.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer arrives later in the activity's onRequestPermissionsResult under the same
        // requestCode.
        activity.requestPermissions(permissions, requestCode);
    }
}

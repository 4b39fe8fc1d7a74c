/*
 * Looks up a system service by its class, for example LocationManager.class.
 */
package context;

import android.content.Context;

public final class ContextHelper {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }
}

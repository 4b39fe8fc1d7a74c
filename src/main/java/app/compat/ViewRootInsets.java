/*
 * Looks up a view's root insets and wraps them in a new compat object on every call, so two calls
 * never share an instance.
 */
package app.compat;

import android.view.View;
import android.view.WindowInsets;

public final class ViewRootInsets {
    // Null when the view has no root insets (detached, or before the first layout).
    public static WindowInsetsCompat getRootWindowInsets(View view) {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : new WindowInsetsCompat(insets);
    }
}

/*
 * Extends the legacy bar controller with light navigation bar support, set or cleared through the
 * decor view's system UI visibility flag. Status bar handling and the flag-clearing helper come
 * from the parent class.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import wrapper.InsetsControllerCompat;

public final class Api23SystemBarsController extends LegacySystemBarsController {
    public Api23SystemBarsController(Window window, InsetsControllerCompat windowInsetsControllerCompat) {
        super(window, windowInsetsControllerCompat);
    }

    @Override
    public final void setLightNavigationBar(boolean light) {
        if (light) {
            Window window = this.window;
            // The light flag only works when the window draws the bar background itself, so
            // translucency is cleared and background drawing enabled before the flag is ORed in.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | decorView.getSystemUiVisibility());
            return;
        }
        clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}

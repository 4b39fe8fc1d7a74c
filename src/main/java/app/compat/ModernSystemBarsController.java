/*
 * Insets-controller implementation of light status and navigation bars. Each setter first updates
 * the decor view's legacy visibility flag when the window field holds a window, then applies the
 * matching appearance change through the WindowInsetsController. The constructor stores only the
 * controller, so window is null after construction, and while it stays null only the controller
 * call runs.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import api.InsetsControllerCalls;
import controller.SystemBarsControllerBase;
import wrapper.InsetsControllerCompat;

public final class ModernSystemBarsController extends SystemBarsControllerBase {
    public Window window;
    public final WindowInsetsController controller;

    public ModernSystemBarsController(WindowInsetsController controller, InsetsControllerCompat windowInsetsControllerCompat) {
        super(0);
        this.controller = controller;
    }

    @Override
    public final void setLightNavigationBar(boolean light) {
        Window window = this.window;
        if (light) {
            // The legacy flag step is optional, while the controller call below runs in both
            // cases.
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR | decorView.getSystemUiVisibility());
            }
            // Setting and clearing go through two helpers here, one for setting the light
            // navigation appearance and one for clearing it.
            InsetsControllerCalls.setLightNavigationBars(this.controller);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // ANDing with the complement drops just the light navigation bit and keeps the other
            // visibility flags.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        ApiHelper.clearLightNavigationBars(this.controller);
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        Window window = this.window;
        if (light) {
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
            }
            // Same two-step order as the navigation bar: legacy flag when a window exists, then
            // the controller appearance.
            InsetsControllerCalls.setLightStatusBars(this.controller);
            return;
        }
        if (window != null) {
            View decorView = window.getDecorView();
            // Clearing mirrors setting: remove the legacy bit if possible, then clear the
            // appearance on the controller.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        InsetsControllerCalls.clearLightStatusBars(this.controller);
    }
}

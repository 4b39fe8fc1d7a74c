package api;

import android.view.WindowInsetsController;

/**
 * 8 is APPEARANCE_LIGHT_STATUS_BARS, 16 APPEARANCE_LIGHT_NAVIGATION_BARS.
 */
public final class InsetsControllerCalls {
    public static void setLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(8, 8);
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 8);
    }

    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(16, 16);
    }
}

/*
 * Chooses one system bars controller at construction from the running SDK level and forwards both
 * light-appearance setters to it. From 30 it builds the insets-controller version and then assigns
 * its window field. From 26 to 29 it uses one window-based controller, and below 26 another. Each
 * controller receives this wrapper back.
 */
package wrapper;

import android.os.Build;
import android.view.Window;

import app.compat.Api23SystemBarsController;
import app.compat.LegacySystemBarsController;
import app.compat.ModernSystemBarsController;
import controller.SystemBarsControllerBase;

/**
 * Picks the system bars controller for the running SDK level.
 */
public final class InsetsControllerCompat {
    public final SystemBarsControllerBase controller;

    public InsetsControllerCompat(Window window) {
        if (Build.VERSION.SDK_INT >= 30) {
            ModernSystemBarsController modern = new ModernSystemBarsController(window.getInsetsController(), this);
            modern.window = window;
            this.controller = modern;
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.controller = new Api23SystemBarsController(window, this);
        } else {
            this.controller = new LegacySystemBarsController(window, this);
        }
    }

    public void setAppearanceLightStatusBars(boolean light) {
        this.controller.setLightStatusBar(light);
    }

    public void setAppearanceLightNavigationBars(boolean light) {
        this.controller.setLightNavigationBar(light);
    }
}

package app.compat;

import android.view.View;
import android.view.Window;

import wrapper.InsetsControllerCompat;

public final class Api23SystemBarsController extends LegacySystemBarsController {
    public Api23SystemBarsController(Window window, InsetsControllerCompat windowInsetsControllerCompat) {
        super(window, windowInsetsControllerCompat);
    }

    @Override
    public final void setLightNavigationBar(boolean light) {
        if (light) {
            Window window = this.window;
            window.clearFlags(134217728);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(16 | decorView.getSystemUiVisibility());
            return;
        }
        clearSystemUiFlag(16);
    }
}

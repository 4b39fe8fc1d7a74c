package app.compat;

import android.view.View;
import android.view.Window;

import controller.SystemBarsControllerBase;
import wrapper.InsetsControllerCompat;

public class LegacySystemBarsController extends SystemBarsControllerBase {
    public final Window window;

    /**
     * The InsetsControllerCompat argument is not stored.
     */
    public LegacySystemBarsController(Window window, InsetsControllerCompat windowInsetsControllerCompat) {
        super(0);
        this.window = window;
    }

    /**
     * Clears only the given bits and keeps every other system UI flag as it was.
     */
    public final void clearSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        decorView.setSystemUiVisibility((~flag) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        if (light) {
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(8192 | decorView.getSystemUiVisibility());
            return;
        }
        clearSystemUiFlag(8192);
    }
}

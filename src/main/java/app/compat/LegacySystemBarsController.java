/*
 * Pre-insets-controller implementation that sets the light status bar by editing the window flags
 * and the decor view's system UI visibility bitmask. Subclasses reuse the window field and
 * clearSystemUiFlag for other bars, and the base class is constructed with 0.
 */
package app.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import controller.SystemBarsControllerBase;
import wrapper.InsetsControllerCompat;

public class LegacySystemBarsController extends SystemBarsControllerBase {
    public final Window window;

    public LegacySystemBarsController(Window window, InsetsControllerCompat windowInsetsControllerCompat) {
        super(0);
        this.window = window;
    }

    public final void clearSystemUiFlag(int flag) {
        View decorView = this.window.getDecorView();
        // ANDing with the complement removes only the given bit, e.g. visibility 0x2010 with flag
        // 0x2000 leaves 0x0010.
        decorView.setSystemUiVisibility((~flag) & decorView.getSystemUiVisibility());
    }

    @Override
    public final void setLightStatusBar(boolean light) {
        if (light) {
            Window window = this.window;
            // The light flag needs a bar that draws its own background, so translucency is removed
            // and background drawing turned on first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorView.getSystemUiVisibility());
            return;
        }
        clearSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

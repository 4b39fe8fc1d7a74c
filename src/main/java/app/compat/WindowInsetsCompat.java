/*
 * Version-dispatching wrapper around platform WindowInsets: the constructor picks an
 * implementation class by SDK level, and the edge getters, equality and hashing all delegate to
 * that implementation. applyWindowInsets wraps raw insets and, for an attached view, also copies
 * in the root insets and the root view bounds. subtractInsets is a standalone helper that shrinks
 * each edge and clamps it at zero.
 */
package app.compat;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import core.EdgeInsets;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsCompat {
    /**
     * Chosen once when the class loads: API 30 and above use the Api30 default, older levels the
     * base default.
     */
    public static WindowInsetsCompat DEFAULT_INSETS;

    public final WindowInsetsImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 30) {
            DEFAULT_INSETS = Api30WindowInsetsImpl.DEFAULT_API30;
        } else {
            DEFAULT_INSETS = WindowInsetsImpl.DEFAULT;
        }
    }

    public WindowInsetsCompat() {
        this.impl = new WindowInsetsImpl(this);
    }

    /**
     * Each edge is reduced by its amount and floored at 0, and the original object is returned
     * when no edge changes, which avoids a new allocation. Example: (10,20,30,40) minus
     * (5,25,30,0) gives (5,0,0,40) as a new instance, while subtracting all zeros returns the
     * input itself.
     */
    public static EdgeInsets subtractInsets(EdgeInsets insets, int left, int top, int right, int bottom) {
        int newLeft;
        int newTop;
        int newRight;
        int leftDiff = insets.left - left;
        int newBottom = 0;
        if (leftDiff < 0) {
            newLeft = 0;
        } else {
            newLeft = leftDiff;
        }
        int topDiff = insets.top - top;
        if (topDiff < 0) {
            newTop = 0;
        } else {
            newTop = topDiff;
        }
        int rightDiff = insets.right - right;
        if (rightDiff < 0) {
            newRight = 0;
        } else {
            newRight = rightDiff;
        }
        int bottomDiff = insets.bottom - bottom;
        if (bottomDiff >= 0) {
            newBottom = bottomDiff;
        }
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right && newBottom == insets.bottom) {
            return insets;
        }
        return EdgeInsets.of(newLeft, newTop, newRight, newBottom);
    }

    public static WindowInsetsCompat applyWindowInsets(View view, WindowInsets windowInsets) {
        // requireNonNull throws NullPointerException for null insets before any wrapping happens.
        WindowInsetsCompat windowInsetsCompat = new WindowInsetsCompat(Objects.requireNonNull(windowInsets));
        // Root insets and bounds exist only for an attached view, so a null or detached view gets
        // a wrapper holding just the given insets.
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap weakHashMap = ViewCompat.viewMap;
            WindowInsetsCompat rootInsets = ViewRootInsets.getRootWindowInsets(view);
            WindowInsetsImpl windowInsetsImpl = windowInsetsCompat.impl;
            windowInsetsImpl.setRootWindowInsets(rootInsets);
            windowInsetsImpl.copyRootViewBounds(view.getRootView());
        }
        return windowInsetsCompat;
    }

    /**
     * All four edge getters read the system window insets, not any other inset type.
     */
    public final int getBottom() {
        return this.impl.getSystemWindowInsets().bottom;
    }

    public final int getLeft() {
        return this.impl.getSystemWindowInsets().left;
    }

    public final int getRight() {
        return this.impl.getSystemWindowInsets().right;
    }

    public final int getTop() {
        return this.impl.getSystemWindowInsets().top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsCompat)) {
            return false;
        }
        return Objects.equals(this.impl, ((WindowInsetsCompat) obj).impl);
    }

    public final WindowInsets getPlatformInsets() {
        WindowInsetsImpl windowInsetsImpl = this.impl;
        // Only a platform-backed implementation holds a WindowInsets, and any other implementation
        // yields null.
        if (windowInsetsImpl instanceof PlatformWindowInsetsImpl) {
            return ((PlatformWindowInsetsImpl) windowInsetsImpl).platformInsets;
        }
        return null;
    }

    @Override
    public final int hashCode() {
        WindowInsetsImpl windowInsetsImpl = this.impl;
        if (windowInsetsImpl == null) {
            return 0;
        }
        return windowInsetsImpl.hashCode();
    }

    public WindowInsetsCompat(WindowInsets windowInsets) {
        // The first matching branch wins: 30 and up, then 29, then 28, and the legacy class for
        // anything older.
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new Api30WindowInsetsImpl(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.impl = new Api29WindowInsetsImpl(this, windowInsets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            this.impl = new Api28WindowInsetsImpl(this, windowInsets);
        } else {
            this.impl = new LegacyWindowInsetsImpl(this, windowInsets);
        }
    }
}

/*
 * Base insets behavior with zero edges; subclasses that wrap platform insets override the read and
 * extend equality. The root insets and root view bounds are stored by the setters below and are
 * null until those setters run.
 */
package app.compat;

import android.graphics.Rect;
import android.view.View;

import core.EdgeInsets;

/**
 * Insets that wrap no platform insets: every edge is zero.
 */
public class WindowInsetsImpl {
    /**
     * One shared compat instance that callers can use as a default.
     */
    public static final WindowInsetsCompat DEFAULT = new WindowInsetsCompat();

    public WindowInsetsCompat rootWindowInsets;
    public Rect rootViewBounds;

    public WindowInsetsImpl(WindowInsetsCompat host) {
    }

    public EdgeInsets getSystemWindowInsets() {
        return EdgeInsets.NONE;
    }

    public void setRootWindowInsets(WindowInsetsCompat rootWindowInsets) {
        this.rootWindowInsets = rootWindowInsets;
    }

    public void copyRootViewBounds(View rootView) {
        // The rect sits at the origin and takes the root view's size at call time; before layout
        // that size is 0 by 0.
        this.rootViewBounds = new Rect(0, 0, rootView.getWidth(), rootView.getHeight());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by exact class alone, so two base instances are always equal, and subclasses
        // add their own comparisons on top.
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}

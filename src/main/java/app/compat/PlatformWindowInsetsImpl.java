/*
 * Wraps a platform WindowInsets object and reads it on demand. Each getSystemWindowInsets call
 * reads the four edges again, and equality and hashing rest on the wrapped object.
 */
package app.compat;

import android.view.WindowInsets;

import core.EdgeInsets;

/**
 * Insets that wrap the platform's WindowInsets and read their system window insets.
 */
public class PlatformWindowInsetsImpl extends WindowInsetsImpl {
    public final WindowInsets platformInsets;

    public PlatformWindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host);
        this.platformInsets = platformInsets;
    }

    @Override
    public EdgeInsets getSystemWindowInsets() {
        WindowInsets insets = this.platformInsets;
        // EdgeInsets.of turns four zero edges into the shared NONE; for example, with only a 63 px
        // top inset it builds (0, 63, 0, 0).
        return EdgeInsets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals already demands the exact same class, so the cast cannot fail; after that,
        // the two platform insets must be equal.
        return super.equals(obj) && this.platformInsets.equals(((PlatformWindowInsetsImpl) obj).platformInsets);
    }

    @Override
    public int hashCode() {
        // The hash uses only the platform insets, so objects that are equal under equals also
        // share a hash.
        return this.platformInsets.hashCode();
    }
}

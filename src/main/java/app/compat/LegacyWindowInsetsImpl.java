/*
 * Insets layer that sits between the platform-wrapping base and the SDK 28 variant; it only passes
 * its arguments up.
 */
package app.compat;

import android.view.WindowInsets;

public class LegacyWindowInsetsImpl extends PlatformWindowInsetsImpl {
    public LegacyWindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}

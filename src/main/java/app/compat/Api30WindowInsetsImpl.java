/*
 * SDK 30 insets variant that behaves as its parents do, and also holds a shared compat object.
 */
package app.compat;

import android.view.WindowInsets;

public class Api30WindowInsetsImpl extends Api29WindowInsetsImpl {
    /**
     * Wraps the platform's consumed insets, a constant from SDK 30.
     */
    public static final WindowInsetsCompat DEFAULT_API30 = new WindowInsetsCompat(WindowInsets.CONSUMED);

    public Api30WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}

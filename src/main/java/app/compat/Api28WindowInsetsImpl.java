/*
 * SDK 28 insets variant; it adds nothing and passes both arguments up the chain.
 */
package app.compat;

import android.view.WindowInsets;

public class Api28WindowInsetsImpl extends LegacyWindowInsetsImpl {
    public Api28WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}

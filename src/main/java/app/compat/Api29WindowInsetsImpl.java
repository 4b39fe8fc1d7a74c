/*
 * SDK 29 insets variant; it adds nothing and passes both arguments up the chain.
 */
package app.compat;

import android.view.WindowInsets;

public class Api29WindowInsetsImpl extends Api28WindowInsetsImpl {
    public Api29WindowInsetsImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }
}

/*
 * Ad event listener whose only override logs native ad load failures under the AdMob tag, using
 * the error's string form.
 */
package app.fenlator;

import android.util.Log;

import ads.AdEventListener;
import ads.AdLoadError;

public final class NativeAdLoadListener extends AdEventListener {
    @Override
    public final void onAdFailedToLoad(AdLoadError loadAdError) {
        Log.e("AdMob", "Native ad failed to load: " + loadAdError);
    }
}

// Stand-in for the Mobile Ads SDK's ad loader (ad services are not rebuilt here): serves a plain
// test ad on the main thread, or reports an error when it has no ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Mb;

import ads.AdEventListener;
import ads.AdLoadError;
import ads.NativeAdLoadedListener;

public final class AdLoader {
    private final String adUnitId;
    private final NativeAdLoadedListener callback;
    private final AdEventListener listener;

    public AdLoader(Context context, String adUnitId, NativeAdLoadedListener callback, AdEventListener listener) {
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.listener = listener;
    }

    /**
     * Takes no request and fetches nothing: it serves one fixed ad after a main-thread post,
     * whereas the SDK's loadAd(AdRequest) requests ads from the network.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(new AdLoadError(1, "Invalid ad unit id"));
            } else {
                callback.onNativeAdLoaded(new Mb("Test ad: this is where the ad's text goes.", "Test Ad", "Open"));
            }
        });
    }
}

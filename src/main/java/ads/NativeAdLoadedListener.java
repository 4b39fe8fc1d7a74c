/*
 * Callback that receives the ad object once loading has finished.
 */
package ads;

import com.google.android.gms.internal.ads.Mb;

/**
 * Receives a loaded native ad.
 */
public interface NativeAdLoadedListener {
    void onNativeAdLoaded(Mb ad);
}

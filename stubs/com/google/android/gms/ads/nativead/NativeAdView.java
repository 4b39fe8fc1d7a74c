// Stand-in for the Mobile Ads SDK's native ad view (ad services are not rebuilt here): holds the
// headline, body and call-to-action views and the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.Mb;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private Mb nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public Mb getNativeAd() {
        return nativeAd;
    }

    /**
     * Only stores the ad, whereas the SDK's setNativeAd also ties it to the registered views for
     * impression and click tracking.
     */
    public void setNativeAd(Mb ad) {
        nativeAd = ad;
    }
}

// Stand-in for the Mobile Ads SDK's native ad (ad services are not rebuilt here): a() body,
// b() headline, e() call to action.
package com.google.android.gms.internal.ads;

public final class Mb {
    private final String body;
    private final String headline;
    private final String callToAction;

    public Mb(String body, String headline, String callToAction) {
        this.body = body;
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public String a() {
        return body;
    }

    public String b() {
        return headline;
    }

    public String e() {
        return callToAction;
    }
}

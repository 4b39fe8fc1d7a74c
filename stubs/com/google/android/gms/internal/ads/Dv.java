// Stand-in for the Mobile Ads SDK's list of strings (not served here).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public final class Dv extends ArrayList<String> {
}

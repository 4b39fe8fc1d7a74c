/*
 * Static wrappers around platform calls: SDK extension version lookups for three extension ids,
 * creating and building route discovery preferences, and clearing the light navigation bar
 * appearance through a WindowInsetsController.
 */
package app.compat;

import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class ApiHelper {
    public static RouteDiscoveryPreference.Builder createRouteDiscoveryBuilder(List<String> preferredFeatures) {
        // The false argument creates the builder with active scanning turned off.
        return new RouteDiscoveryPreference.Builder(preferredFeatures, false);
    }

    public static int getBaseExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getRExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static void noOp() {
    }

    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // An appearance of 0 with only the light-navigation mask clears that one bit and leaves
        // every other appearance bit as it was.
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }
}

/*
 * Shared array holding a single service feature, app_set_id at version 1.
 */
package appsetfeatures;

import features.ServiceFeature;

public final class AppSetFeatures {
    public static final ServiceFeature[] FEATURES = {new ServiceFeature("app_set_id", 1)};
}

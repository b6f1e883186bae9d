/*
 * Returns a fresh CustomAudience.Builder on each call for the caller to configure.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceBuilderFactory {

    public static CustomAudience.Builder createCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }
}

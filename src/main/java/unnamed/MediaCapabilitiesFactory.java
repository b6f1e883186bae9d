/*
 * Returns a new ApplicationMediaCapabilities.Builder from its no-argument constructor.
 */
package unnamed;

import android.media.ApplicationMediaCapabilities;

public abstract class MediaCapabilitiesFactory {
    public static ApplicationMediaCapabilities.Builder newBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }
}

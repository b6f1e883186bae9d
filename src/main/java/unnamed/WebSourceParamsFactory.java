/*
 * Returns a new WebSourceParams.Builder started from the given registration Uri.
 */
package unnamed;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public abstract class WebSourceParamsFactory {
    public static WebSourceParams.Builder newBuilder(Uri registrationUri) {
        return new WebSourceParams.Builder(registrationUri);
    }
}

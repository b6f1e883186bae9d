/*
 * Starts a WebTriggerParams.Builder for the given registration URI each time it is called.
 */
package unnamed;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerParamsBuilderFactory {
  public static WebTriggerParams.Builder createWebTriggerParamsBuilder(Uri registrationUri) {
    return new WebTriggerParams.Builder(registrationUri);
  }
}

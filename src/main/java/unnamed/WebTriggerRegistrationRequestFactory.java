/*
 * Starts a WebTriggerRegistrationRequest.Builder from the list of trigger parameters and the
 * destination URI. The list is raw, so its element type is not checked here.
 */
package unnamed;

import android.adservices.measurement.WebTriggerRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebTriggerRegistrationRequestFactory {
  public static WebTriggerRegistrationRequest.Builder createWebTriggerRegistrationRequestBuilder(
      List request, Uri destinationUri) {
    return new WebTriggerRegistrationRequest.Builder(request, destinationUri);
  }
}

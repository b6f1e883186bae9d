/*
 * Starts a WebSourceRegistrationRequest.Builder from the list of source parameters and the top
 * origin URI. The list is raw, so its element type is not checked here.
 */
package unnamed;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRegistrationRequestBuilderFactory {
  public static WebSourceRegistrationRequest.Builder createWebSourceRegistrationRequestBuilder(
      List request, Uri topOriginUri) {
    return new WebSourceRegistrationRequest.Builder(request, topOriginUri);
  }
}

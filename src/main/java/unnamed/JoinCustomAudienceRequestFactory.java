/*
 * Returns a new, empty JoinCustomAudienceRequest.Builder from the custom audience API each time it
 * is called.
 */
package unnamed;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinCustomAudienceRequestFactory {
  public static JoinCustomAudienceRequest.Builder createJoinCustomAudienceRequestBuilder() {
    return new JoinCustomAudienceRequest.Builder();
  }
}

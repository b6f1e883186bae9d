/*
 * Returns a new, empty LeaveCustomAudienceRequest.Builder from the custom audience API each time
 * it is called.
 */
package unnamed;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public abstract class LeaveCustomAudienceRequestFactory {
  public static LeaveCustomAudienceRequest.Builder createLeaveCustomAudienceRequestBuilder() {
    return new LeaveCustomAudienceRequest.Builder();
  }
}

/*
 * Returns a new, empty TrustedBiddingData.Builder from the custom audience API each time it is
 * called.
 */
package unnamed;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingDataBuilderFactory {
  public static TrustedBiddingData.Builder createTrustedBiddingDataBuilder() {
    return new TrustedBiddingData.Builder();
  }
}

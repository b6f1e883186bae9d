/*
 * Returns a new, empty AdData.Builder each time it is called.
 */
package unnamed;

import android.adservices.common.AdData;

public abstract class AdDataBuilderFactory {
  public static AdData.Builder createAdDataBuilder() {
    return new AdData.Builder();
  }
}

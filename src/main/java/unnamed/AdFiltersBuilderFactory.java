/*
 * Returns a new, empty AdFilters.Builder each time it is called.
 */
package unnamed;

import android.adservices.common.AdFilters;

public abstract class AdFiltersBuilderFactory {
  public static AdFilters.Builder createAdFiltersBuilder() {
    return new AdFilters.Builder();
  }
}

/*
 * Starts a RouteDiscoveryPreference.Builder from the list of preferred feature strings and the
 * flag that asks for active scanning. Both values are passed unchanged.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public abstract class RouteDiscoveryPreferenceBuilderFactory {
  public static RouteDiscoveryPreference.Builder createRouteDiscoveryPreferenceBuilder(
      List<String> preferredFeatures, boolean activeScan) {
    return new RouteDiscoveryPreference.Builder(preferredFeatures, activeScan);
  }
}

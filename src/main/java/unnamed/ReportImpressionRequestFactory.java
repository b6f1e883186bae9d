/*
 * Builds a ReportImpressionRequest from an ad selection ID and the AdSelectionConfig, passed
 * unchanged. The result is returned directly, not through a builder, and nothing is checked before
 * the constructor runs.
 */
package unnamed;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionRequestFactory {
  public static ReportImpressionRequest createReportImpressionRequest(
      long adSelectionId, AdSelectionConfig request) {
    return new ReportImpressionRequest(adSelectionId, request);
  }
}

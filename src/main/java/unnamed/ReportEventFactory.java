/*
 * Returns a new ReportEventRequest.Builder from the ad selection id, event key, event data and
 * reporting destination, passed in that order.
 */
package unnamed;

import android.adservices.adselection.ReportEventRequest;

public abstract class ReportEventFactory {
    public static ReportEventRequest.Builder newBuilder(long adSelectionId, String eventKey, String eventData, int reportingDest) {
        return new ReportEventRequest.Builder(adSelectionId, eventKey, eventData, reportingDest);
    }
}

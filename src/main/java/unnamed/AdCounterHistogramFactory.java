/*
 * Returns a new UpdateAdCounterHistogramRequest.Builder started from an ad selection id, an event
 * type and a seller, passed through in that order.
 */
package unnamed;

import android.adservices.adselection.UpdateAdCounterHistogramRequest;
import android.adservices.common.AdTechIdentifier;

public abstract class AdCounterHistogramFactory {
    public static UpdateAdCounterHistogramRequest.Builder newBuilder(long adSelectionId, int eventType, AdTechIdentifier seller) {
        return new UpdateAdCounterHistogramRequest.Builder(adSelectionId, eventType, seller);
    }
}

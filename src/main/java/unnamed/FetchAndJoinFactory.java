/*
 * Returns a new FetchAndJoinCustomAudienceRequest.Builder started from the fetch Uri, which the
 * constructor takes as its only argument.
 */
package unnamed;

import android.adservices.customaudience.FetchAndJoinCustomAudienceRequest;
import android.net.Uri;

public abstract class FetchAndJoinFactory {
    public static FetchAndJoinCustomAudienceRequest.Builder newBuilder(Uri fetchUri) {
        return new FetchAndJoinCustomAudienceRequest.Builder(fetchUri);
    }
}

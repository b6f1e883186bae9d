/*
 * Returns a new GetTopicsRequest.Builder from its no-argument constructor.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }
}

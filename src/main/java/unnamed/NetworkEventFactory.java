/*
 * Returns a new media metrics NetworkEvent.Builder from its no-argument constructor.
 */
package unnamed;

import android.media.metrics.NetworkEvent;

public abstract class NetworkEventFactory {
    public static NetworkEvent.Builder newBuilder() {
        return new NetworkEvent.Builder();
    }
}

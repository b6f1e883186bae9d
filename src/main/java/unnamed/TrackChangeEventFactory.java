/*
 * Returns a new TrackChangeEvent.Builder for the given track type.
 */
package unnamed;

import android.media.metrics.TrackChangeEvent;

public abstract class TrackChangeEventFactory {
    public static TrackChangeEvent.Builder newBuilder(int type) {
        return new TrackChangeEvent.Builder(type);
    }
}

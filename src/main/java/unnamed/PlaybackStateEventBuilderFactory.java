/*
 * Returns a new, empty PlaybackStateEvent.Builder from the media metrics API each time it is
 * called.
 */
package unnamed;

import android.media.metrics.PlaybackStateEvent;

public abstract class PlaybackStateEventBuilderFactory {
  public static PlaybackStateEvent.Builder createPlaybackStateEventBuilder() {
    return new PlaybackStateEvent.Builder();
  }
}

/*
 * Returns a new, empty PlaybackErrorEvent.Builder from the media metrics API each time it is
 * called.
 */
package unnamed;

import android.media.metrics.PlaybackErrorEvent;

public abstract class PlaybackErrorEventBuilderFactory {
  public static PlaybackErrorEvent.Builder createPlaybackErrorEventBuilder() {
    return new PlaybackErrorEvent.Builder();
  }
}

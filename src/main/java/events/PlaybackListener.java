package events;

/**
 * Told when playback starts or stops.
 */
public interface PlaybackListener {
    void onPlaybackStateChanged(boolean playing);
}

package h6;

/**
 * Told when playback starts, stops or is enabled. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 */
public interface PlaybackStateListener
{
    void onPlaybackStateChanged(boolean enable);

    void onPlaybackStopped();
}

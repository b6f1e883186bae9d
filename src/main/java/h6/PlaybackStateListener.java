package h6;

import com.evnenor.core.interfaces.IPlayStateListener;

/**
 * Told when playback starts, stops or is enabled. Implemented by the older editor com.evnenor.core.activities.MainActivity.
 * Registered with the project as its play-state listener: a start enables the playback state, a stop ends it.
 */
public interface PlaybackStateListener extends IPlayStateListener
{
    void onPlaybackStateChanged(boolean enable);

    void onPlaybackStopped();

    @Override
    default void onPlayStateChanged(PlayingState state)
    {
        if (state == PlayingState.Start)
        {
            onPlaybackStateChanged(true);
        }
        else if (state == PlayingState.Stop)
        {
            onPlaybackStopped();
        }
    }
}

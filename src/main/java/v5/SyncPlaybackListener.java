package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Registered with the sync controller of the older editor: playback started or stopped in step with the timeline
 * (a session's playback as well) reaches the editor.
 */
public final class SyncPlaybackListener implements h6.PlaybackStateListener {
    private final MainActivity activity;

    public SyncPlaybackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(boolean enable) {
        activity.onPlaybackStateChanged(enable);
    }

    @Override
    public void onPlaybackStopped() {
        activity.onPlaybackStopped();
    }
}

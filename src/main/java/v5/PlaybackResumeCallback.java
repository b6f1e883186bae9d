package v5;

import c6.Callback;
import com.evnenor.core.activities.MainActivity;

/**
 * Run once the videos of the slide were resumed: the playback controls are brought up to date.
 */
public final class PlaybackResumeCallback implements Callback {
    private final MainActivity activity;

    public PlaybackResumeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.refreshPlaybackUi();
    }
}

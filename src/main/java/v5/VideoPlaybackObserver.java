package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import o4.VideoPlayerViewModel;

/**
 * A video of the slide started or stopped playing: the editor's touches are blocked while it plays, and an error
 * left from an earlier playback is cleared when a new one starts.
 */
public final class VideoPlaybackObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final VideoPlayerViewModel viewModel;

    public VideoPlaybackObserver(MainActivity activity, VideoPlayerViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Boolean playing) {
        boolean isPlaying = Boolean.TRUE.equals(playing);
        if (isPlaying) {
            viewModel.playbackErrors.setValue(null);
        }
        activity.setTouchBlocked(isPlaying);
    }
}

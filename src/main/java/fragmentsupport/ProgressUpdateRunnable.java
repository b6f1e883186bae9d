package fragmentsupport;

import android.text.format.DateUtils;

import com.evnenor.core.fragments.QuickTipPlayerFragment;

/**
 * Refreshes the quick tip player's seek bar and its elapsed and remaining times, and runs again
 * every 32 ms while the video plays.
 */
public final class ProgressUpdateRunnable implements Runnable {
    private final QuickTipPlayerFragment fragment;

    public ProgressUpdateRunnable(QuickTipPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int position = fragment.player.getCurrentPosition();
        int duration = fragment.player.getDuration();
        fragment.mSeekBar.setProgress(position);
        fragment.mElapsedTimeTxtView.setText(DateUtils.formatElapsedTime(position / 1000));
        fragment.mRemainingTimeTxtView.setText(DateUtils.formatElapsedTime(Math.max(duration - position, 0) / 1000));
        if (fragment.player.isPlaying()) {
            fragment.handler.postDelayed(this, 32);
        }
    }
}

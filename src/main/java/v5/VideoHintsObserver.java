/*
 * Calls the activity to show the video hints each time a LiveData flag arrives as true.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Asks for the video hints; MainActivity.showVideoHints shows them once.
 */
public final class VideoHintsObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public VideoHintsObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean show) {
        // Null and false are both ignored; only an explicit true makes the call.
        if (Boolean.TRUE.equals(show)) {
            activity.showVideoHints();
        }
    }
}

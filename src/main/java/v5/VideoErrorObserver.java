/*
 * Passes each non-null playback error from LiveData to the activity, which shows it.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * An error of video playback: shown to the user.
 */
public final class VideoErrorObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public VideoErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        // A null value shows nothing, so setting the error back to null raises no message.
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

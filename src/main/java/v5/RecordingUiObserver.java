package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The recording UI of the workspace: the toolbars make way while it shows and come back after.
 */
public final class RecordingUiObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public RecordingUiObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean recordingUi) {
        if (Boolean.TRUE.equals(recordingUi)) {
            activity.toolbars.hideForPlayback(false);
        } else {
            activity.toolbars.restoreToolbars();
        }
    }
}

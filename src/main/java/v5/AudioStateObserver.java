package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The audio of the session changed (a participant muted or unmuted): the microphone feature is worked out again.
 */
public final class AudioStateObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public AudioStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean audioOn) {
        activity.notifySessionChanged();
    }
}

package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * Answer of the microphone dialog shown for a collaboration: when the user joins muted the permission is no
 * longer asked for, otherwise it is requested.
 */
public final class AudioPermissionObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public AudioPermissionObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean muted) {
        if (Boolean.FALSE.equals(muted)) {
            activity.requestMicrophonePermission();
        }
    }
}

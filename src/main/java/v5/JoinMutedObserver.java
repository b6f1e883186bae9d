package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * The user chose to join the session with the microphone muted: the collaboration session is joined.
 */
public final class JoinMutedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public JoinMutedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean muted) {
        if (Boolean.TRUE.equals(muted)) {
            activity.refreshSessionUi();
        }
    }
}

package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * The user chose not to join the session without microphone permission: the editor leaves the project.
 */
public final class JoinCancelledObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public JoinCancelledObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        if (Boolean.TRUE.equals(cancelled)) {
            activity.leaveProject();
        }
    }
}

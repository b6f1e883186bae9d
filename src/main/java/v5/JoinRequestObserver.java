package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * A request to join a session by its code (from a link): MainActivity asks the user first.
 */
public final class JoinRequestObserver implements Observer<String> {
    private final MainActivity activity;

    public JoinRequestObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String sessionCode) {
        if (sessionCode != null) {
            activity.onJoinCollaborationRequested(sessionCode);
        }
    }
}

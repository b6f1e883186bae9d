package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The collaboration session ended: a live editing session stops what it records (SessionStateObserver leaves the
 * project), and the toolbars are worked out again without the session.
 */
public final class SessionEndedObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final boolean liveSession;

    public SessionEndedObserver(MainActivity activity, boolean liveSession) {
        this.activity = activity;
        this.liveSession = liveSession;
    }

    @Override
    public void onChanged(Boolean ended) {
        if (Boolean.TRUE.equals(ended)) {
            if (liveSession) {
                activity.stopRecordingIfActive();
            }
            activity.notifySessionChanged();
        }
    }
}

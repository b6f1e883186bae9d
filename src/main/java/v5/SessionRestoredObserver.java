package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The collaboration session was restored: the toolbars are worked out again, and a guest of a session that is not
 * a live editing one sees its pending restrictions.
 */
public final class SessionRestoredObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final boolean liveSession;

    public SessionRestoredObserver(MainActivity activity, boolean liveSession) {
        this.activity = activity;
        this.liveSession = liveSession;
    }

    @Override
    public void onChanged(Boolean restored) {
        if (Boolean.TRUE.equals(restored)) {
            activity.notifySessionChanged();
            if (!liveSession) {
                activity.showRestrictionsIfNeeded();
            }
        }
    }
}

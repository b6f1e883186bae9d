/*
 * Blocks editor touches when the reconnecting flag turns true, and never unblocks them here;
 * ReconnectedObserver unblocks them.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The session connection is being restored: touches are blocked meanwhile.
 */
public final class ReconnectingObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ReconnectingObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean reconnecting) {
        // Boolean.TRUE.equals treats null and false alike, so neither does anything.
        if (Boolean.TRUE.equals(reconnecting)) {
            activity.setTouchBlocked(true);
        }
    }
}

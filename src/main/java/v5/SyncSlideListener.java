package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Registered with the sync controller of the older editor: a slide change made in step with the timeline (a
 * session's as well) reaches the editor.
 */
public final class SyncSlideListener implements Observer<u4.SlideChange> {
    private final MainActivity activity;

    public SyncSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(u4.SlideChange change) {
        activity.onSlideChanged(change);
    }
}

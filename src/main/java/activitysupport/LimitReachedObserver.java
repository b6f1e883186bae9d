package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;
import com.evnenor.freemiumLimits.ui.LimitReachedDialog;

import com.evnenor.freemiumLimits.limits.LimitType;

/**
 * A freemium limit that a code action reached: shows the limit dialog for it.
 */
public final class LimitReachedObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public LimitReachedObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        LimitReachedDialog.show(activity.getSupportFragmentManager(), (LimitType) value);
    }
}

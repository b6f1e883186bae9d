package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;
import com.evnenor.portal.model.CodeObject;

/**
 * A code to open, from the code view model: the activity opens it.
 */
public final class OpenCodeObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public OpenCodeObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        activity.openCode((CodeObject) value);
    }
}

package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Whether an export runs (or the session asks for one): touches are blocked meanwhile.
 */
public final class ExportStateObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ExportStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean exporting) {
        activity.setTouchBlocked(Boolean.TRUE.equals(exporting));
    }
}

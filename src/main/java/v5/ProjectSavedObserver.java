package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The project was saved: the navigation bar shows its saved tip.
 */
public final class ProjectSavedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ProjectSavedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean saved) {
        if (Boolean.TRUE.equals(saved)) {
            activity.navigationBar.showSaveTooltip();
        }
    }
}

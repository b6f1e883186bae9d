package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The title of the project: shown on the navigation bar.
 */
public final class ProjectTitleObserver implements Observer<String> {
    private final MainActivity activity;

    public ProjectTitleObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String title) {
        if (title != null) {
            activity.navigationBar.mProjectNameTextView.setText(title);
        }
    }
}

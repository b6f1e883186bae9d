package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * An error of the project view model: shown to the user.
 */
public final class ProjectErrorObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public ProjectErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * A media import that failed: the error is shown to the user.
 */
public final class ImportFailedObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public ImportFailedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

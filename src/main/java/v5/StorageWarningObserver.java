package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * A warning of the storage view model (such as low space): shown to the user.
 */
public final class StorageWarningObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public StorageWarningObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

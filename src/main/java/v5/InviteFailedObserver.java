package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * An invite that could not be sent: the error is shown to the user.
 */
public final class InviteFailedObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public InviteFailedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

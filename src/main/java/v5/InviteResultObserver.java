package v5;

import androidx.lifecycle.Observer;
import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * An invite through the collaboration view model failed: the error is shown.
 */
public final class InviteResultObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public InviteResultObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

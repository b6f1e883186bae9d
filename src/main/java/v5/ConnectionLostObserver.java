package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.activities.MainActivity;

/**
 * The connection of the collaboration session was lost: the user is told with the collaboration network error.
 */
public final class ConnectionLostObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public ConnectionLostObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean lost) {
        if (Boolean.TRUE.equals(lost)) {
            activity.showError(new ErrorData(KnownError.CollaborationNetworkError));
        }
    }
}

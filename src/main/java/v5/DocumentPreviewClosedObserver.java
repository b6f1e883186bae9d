package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * The preview of a document was closed: touches are allowed again.
 */
public final class DocumentPreviewClosedObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public DocumentPreviewClosedObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean closed) {
        if (Boolean.TRUE.equals(closed)) {
            activity.setTouchesDisabled(false, false);
        }
    }
}

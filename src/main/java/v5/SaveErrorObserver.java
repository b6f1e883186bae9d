/*
 * Passes each non-null save error to MainActivity.showError and ignores a null value.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;

/**
 * An error while saving the project: shown to the user.
 */
public final class SaveErrorObserver implements Observer<ErrorData> {
    private final MainActivity activity;

    public SaveErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        // The storage, storage warning and sync error observers use the same null check and hand
        // their errors to showError in the same way.
        if (errorData != null) {
            activity.showError(errorData);
        }
    }
}

/*
 * Shows each content-loading error once by clearing the failure value before the error is
 * displayed.
 */
package v5;

import androidx.lifecycle.Observer;
import com.evnenor.analytics.ErrorData;
import com.evnenor.core.activities.MainActivity;
import za.ContentViewModel;

/**
 * Server content of the project could not be loaded: the error is shown once.
 */
public final class ContentFailedObserver implements Observer<ErrorData> {
    private final MainActivity activity;
    private final ContentViewModel viewModel;

    public ContentFailedObserver(MainActivity activity, ContentViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(ErrorData errorData) {
        if (errorData != null) {
            // Clearing first means this observer is next called with null, which the check skips;
            // an observer attached later also gets null rather than the same error again.
            viewModel.contentFailed.setValue(null);
            activity.showError(errorData);
        }
    }
}

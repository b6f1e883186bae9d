package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import za.ContentViewModel;

/**
 * Server content of the project loaded: the editor is enabled again, and an earlier failure is forgotten.
 */
public final class ContentLoadedObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final ContentViewModel viewModel;

    public ContentLoadedObserver(MainActivity activity, ContentViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Boolean loaded) {
        if (Boolean.TRUE.equals(loaded)) {
            viewModel.contentFailed.setValue(null);
            activity.refreshUi(true);
        }
    }
}

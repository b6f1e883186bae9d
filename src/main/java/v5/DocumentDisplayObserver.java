package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import u8.MediaImportViewModel;

/**
 * What the document import shows: touches are blocked while a document is asked for and no page was chosen yet.
 */
public final class DocumentDisplayObserver implements Observer<MediaImportViewModel.DisplayState> {
    private final MainActivity activity;

    public DocumentDisplayObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MediaImportViewModel.DisplayState state) {
        if (state != null) {
            activity.setTouchesDisabled(state.request != null && state.result == null, false);
        }
    }
}

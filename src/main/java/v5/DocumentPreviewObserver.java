/*
 * Waits for the page chosen in a document preview, then publishes a display state that pairs the
 * stored request with that page and stops listening.
 */
package v5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import java.io.File;
import u8.MediaImportViewModel;

/**
 * The page chosen in the preview of a document: the import shows it in place of the request.
 */
public final class DocumentPreviewObserver implements Observer<File> {
    private final MainActivity activity;
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;
    /**
     * The request this preview belongs to, kept so that the new state still names it.
     */
    private final MediaImportViewModel.DocumentRequest request;

    public DocumentPreviewObserver(MainActivity activity, MutableLiveData<MediaImportViewModel.DisplayState> display, MediaImportViewModel.DocumentRequest request) {
        this.activity = activity;
        this.display = display;
        this.request = request;
    }

    @Override
    public void onChanged(File page) {
        if (page != null) {
            display.setValue(new MediaImportViewModel.DisplayState(request, page));
            // Removing itself after the first non-null page stops later preview results from
            // replacing this request's state; null values leave it waiting.
            activity.appStoreViewModel.getPreviewResult().removeObserver(this);
        }
    }
}

/*
 * Publishes each non-null document request as a display state with no page chosen yet.
 */
package v5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import u8.MediaImportViewModel;

/**
 * A document the user asked to import: it becomes what the import shows.
 */
public final class DocumentRequestObserver implements Observer<MediaImportViewModel.DocumentRequest> {
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;

    public DocumentRequestObserver(MutableLiveData<MediaImportViewModel.DisplayState> display) {
        this.display = display;
    }

    @Override
    public void onChanged(MediaImportViewModel.DocumentRequest request) {
        if (request != null) {
            // A set request with a null result is the state DocumentDisplayObserver treats as
            // pending, so touches stay disabled until a page arrives.
            display.setValue(new MediaImportViewModel.DisplayState(request, null));
        }
    }
}

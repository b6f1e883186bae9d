/*
 * Takes the list of files picked for import and starts showing the first one by writing a display
 * state with a request and no result into the shared display LiveData.
 */
package v5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import java.io.File;
import java.util.List;
import u8.MediaImportViewModel;

/**
 * Images to import: the first one is shown.
 */
public final class ImageImportObserver implements Observer<List<File>> {
    private final MainActivity activity;
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;

    public ImageImportObserver(MainActivity activity, MutableLiveData<MediaImportViewModel.DisplayState> display) {
        this.activity = activity;
        this.display = display;
    }

    @Override
    public void onChanged(List<File> files) {
        // A null or empty list changes nothing; with three files only files.get(0) is shown and
        // the other two are not used here.
        if (files == null || files.isEmpty()) {
            return;
        }
        activity.setTouchBlocked(false);
        display.setValue(new MediaImportViewModel.DisplayState(new MediaImportViewModel.DocumentRequest(files.get(0)), null));
    }
}

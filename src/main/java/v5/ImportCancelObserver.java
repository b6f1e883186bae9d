/*
 * Clears the media import display on a true cancel flag by writing a display state with neither
 * request nor result into the shared LiveData.
 */
package v5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import u8.MediaImportViewModel;

/**
 * The media import was cancelled: it shows nothing any more.
 */
public final class ImportCancelObserver implements Observer<Boolean> {
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;

    public ImportCancelObserver(MutableLiveData<MediaImportViewModel.DisplayState> display) {
        this.display = display;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        // False or null leaves the display as it is, so only an actual cancel resets it.
        if (Boolean.TRUE.equals(cancelled)) {
            display.setValue(new MediaImportViewModel.DisplayState(null, null));
        }
    }
}

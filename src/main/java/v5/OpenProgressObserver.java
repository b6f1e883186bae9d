package v5;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import u8.MediaImportViewModel;

/**
 * Opening the project files was cancelled: the media import shows nothing any more.
 */
public final class OpenProgressObserver implements Observer<Boolean> {
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;

    public OpenProgressObserver(MutableLiveData<MediaImportViewModel.DisplayState> display) {
        this.display = display;
    }

    @Override
    public void onChanged(Boolean cancelled) {
        if (Boolean.TRUE.equals(cancelled)) {
            display.setValue(new MediaImportViewModel.DisplayState(null, null));
        }
    }
}

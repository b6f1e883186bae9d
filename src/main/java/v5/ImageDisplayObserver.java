package v5;

import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import u8.MediaImportViewModel;

/**
 * What the media import shows: touches are blocked while a file is on its way into the slide.
 */
public final class ImageDisplayObserver implements Observer<MediaImportViewModel.DisplayState> {
    private final MainActivity activity;

    public ImageDisplayObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(MediaImportViewModel.DisplayState state) {
        if (state != null) {
            activity.setTouchesDisabled(state.request != null && state.result == null, true);
        }
    }
}

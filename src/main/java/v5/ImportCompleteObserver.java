/*
 * On a true completion flag, empties the shared display and progress LiveData values first and
 * only then lifts the touch block.
 */
package v5;

import android.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;
import u8.MediaImportViewModel;

/**
 * The media import completed: it shows nothing any more, the progress is reset and touches are allowed again.
 */
public final class ImportCompleteObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final MutableLiveData<MediaImportViewModel.DisplayState> display;
    private final MutableLiveData<Pair<Integer, Integer>> progress;

    public ImportCompleteObserver(MainActivity activity, MutableLiveData<MediaImportViewModel.DisplayState> display, MutableLiveData<Pair<Integer, Integer>> progress) {
        this.activity = activity;
        this.display = display;
        this.progress = progress;
    }

    @Override
    public void onChanged(Boolean completed) {
        if (Boolean.TRUE.equals(completed)) {
            display.setValue(new MediaImportViewModel.DisplayState(null, null));
            // A pair of two nulls rather than a null pair: ProgressPairObserver skips a pair with
            // a null member, so this reset cannot disable touches again.
            progress.setValue(new Pair<>(null, null));
            // Runs last because setValue notifies active observers synchronously, and their
            // reactions would otherwise run after touches were re-enabled.
            activity.setTouchesDisabled(false, false);
        }
    }
}

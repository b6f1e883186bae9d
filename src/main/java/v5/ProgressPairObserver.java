package v5;

import android.util.Pair;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Progress of opening the project's files (done, total): touches are blocked, with a progress bar, until all are
 * done.
 */
public final class ProgressPairObserver implements Observer<Pair<Integer, Integer>> {
    private final MainActivity activity;

    public ProgressPairObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<Integer, Integer> progress) {
        if (progress != null && progress.first != null && progress.second != null) {
            activity.setTouchesDisabled(progress.first < progress.second, true);
        }
    }
}

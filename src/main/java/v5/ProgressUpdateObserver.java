package v5;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Passes the progress of opening (done, total) on to the editor's progress event.
 */
public final class ProgressUpdateObserver implements Observer<Pair<Integer, Integer>> {
    private final MutableLiveData<Pair<Integer, Integer>> progress;

    public ProgressUpdateObserver(MutableLiveData<Pair<Integer, Integer>> progress) {
        this.progress = progress;
    }

    @Override
    public void onChanged(Pair<Integer, Integer> value) {
        progress.setValue(value);
    }
}

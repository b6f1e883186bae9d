package u8;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The progress of opening a project's files in the older editor (done, total), and whether the opening was
 * cancelled.
 */
public class OpenProgressViewModel extends ViewModel {
    public final MutableLiveData<Boolean> cancelled = new MutableLiveData<>();
    public final MutableLiveData<Pair<Integer, Integer>> progress = new MutableLiveData<>();
}

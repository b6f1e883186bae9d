package v4;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

import u4.SlideChange;

/**
 * The undo/redo history and slide changes of the older editor, as they are synced.
 */
public class SyncViewModel extends ViewModel {
    public final MutableLiveData<SlideChange> slideChanges = new MutableLiveData<>();
    public final MutableLiveData<Boolean> undoState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> redoState = new MutableLiveData<>();
    public final MutableLiveData<Boolean> historyCleared = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> syncErrors = new MutableLiveData<>();
}

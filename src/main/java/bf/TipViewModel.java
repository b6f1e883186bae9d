package bf;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The tips and hints of the older editor: which to show and which to close, and whether the video hints are
 * offered. While disabled, no tip is shown.
 */
public class TipViewModel extends ViewModel {
    public final MutableLiveData<TipItem> showTip = new MutableLiveData<>();
    public final MutableLiveData<TipItem> closeTip = new MutableLiveData<>();
    public final MutableLiveData<TipItem> showHint = new MutableLiveData<>();
    public final MutableLiveData<TipItem> closeHint = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showVideoHints = new MutableLiveData<>();
    public boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

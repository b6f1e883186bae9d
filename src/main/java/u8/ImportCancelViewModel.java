package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Requests to cancel the media import that runs in the older editor.
 */
public class ImportCancelViewModel extends ViewModel {
    public final MutableLiveData<Boolean> cancelRequests = new MutableLiveData<>();
}

package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

/**
 * Errors to show to the user in the older editor.
 */
public class ErrorViewModel extends ViewModel {
    public final MutableLiveData<ErrorData> errors = new MutableLiveData<>();
}

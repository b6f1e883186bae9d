package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Asks for the user's account to be refreshed (after the connection came back).
 */
public class AccountViewModel extends ViewModel {
    public final MutableLiveData<Boolean> refreshRequests = new MutableLiveData<>();
}

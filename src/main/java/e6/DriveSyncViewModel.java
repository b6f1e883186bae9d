package e6;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Links to collaboration sessions that come in through the drive; each carries the session code.
 */
public class DriveSyncViewModel extends ViewModel {
    public final MutableLiveData<String> linkRequests = new MutableLiveData<>();
}

package z7;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;

/**
 * The outcome of inviting users to the project: sent, or the error that stopped it.
 */
public class InviteUsersViewModel extends ViewModel {
    public final MutableLiveData<Boolean> invitesSent = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> inviteFailed = new MutableLiveData<>();
}

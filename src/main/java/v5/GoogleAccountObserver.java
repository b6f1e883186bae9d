package v5;

import androidx.lifecycle.Observer;
import com.evnenor.cloudservices.googlesignin.viewmodels.GoogleSignInViewModel;
import com.evnenor.core.activities.MainActivity;

/**
 * The Google account changed (its email after a sign-in, null after a sign-out): the registration state is read again.
 */
public final class GoogleAccountObserver implements Observer<String> {
    private final MainActivity activity;
    private final GoogleSignInViewModel viewModel;

    public GoogleAccountObserver(MainActivity activity, GoogleSignInViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(String email) {
        activity.refreshRegistrationState();
    }
}

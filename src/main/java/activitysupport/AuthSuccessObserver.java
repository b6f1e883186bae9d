package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;

import screens.AuthViewModel;

/**
 * A successful sign-in through the auth view model: ends the sign-in flow on this screen.
 */
public final class AuthSuccessObserver implements Observer<Object> {
    private final CODESupportingActivity activity;
    private final AuthViewModel viewModel;

    public AuthSuccessObserver(CODESupportingActivity activity, AuthViewModel viewModel) {
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object value) {
        activity.finishSignInFlow();
    }
}

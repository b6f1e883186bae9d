/*
 * Ignores the emitted value and opens the sign-in dialog on the activity's support fragment
 * manager each time the source emits.
 */
package activitysupport;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.CODESupportingActivity;
import com.evnenor.loginflow.fragments.SignInAndUpDialog;

/**
 * Discover needs a signed-in user: opens the sign-in dialog.
 */
public final class SignInRequiredObserver implements Observer<Object> {
    private final CODESupportingActivity activity;

    public SignInRequiredObserver(CODESupportingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The same fixed arguments are passed on every call, so nothing from the emitted value
        // reaches the dialog.
        SignInAndUpDialog.show(activity.getSupportFragmentManager(), null, true);
    }
}

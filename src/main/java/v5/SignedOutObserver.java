package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The user signed out: MainActivity refreshes what depends on the user.
 */
public final class SignedOutObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public SignedOutObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean signedOut) {
        if (Boolean.TRUE.equals(signedOut)) {
            activity.onUserChanged();
        }
    }
}

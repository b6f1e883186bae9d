package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The user signed in to Google (or the access was revoked): MainActivity refreshes what depends on the user.
 */
public final class GoogleSignInObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public GoogleSignInObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean signedIn) {
        if (Boolean.TRUE.equals(signedIn)) {
            activity.onUserChanged();
        }
    }
}

package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The toolbar layout changed during a session: the session works its features out again.
 */
public final class SessionLayoutObserver implements Observer<Boolean> {
    private final MainActivity.SessionController<?> controller;

    public SessionLayoutObserver(MainActivity.SessionController<?> controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean changed) {
        controller.updateFeatures();
    }
}

package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The toolbar state was synced from the session: the session works its features out again.
 */
public final class SessionSyncObserver implements Observer<Boolean> {
    private final MainActivity.SessionController<?> controller;

    public SessionSyncObserver(MainActivity.SessionController<?> controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean changed) {
        controller.updateFeatures();
    }
}

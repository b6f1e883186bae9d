/*
 * Opens MainActivity's storage help each time the request flag is true; false or null shows
 * nothing.
 */
package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * Storage access is needed: MainActivity shows the storage help.
 */
public final class StorageRequestObserver implements Observer<Boolean> {
    private final MainActivity activity;

    public StorageRequestObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean requested) {
        // No state is kept, so every true value delivered opens the help again.
        if (Boolean.TRUE.equals(requested)) {
            activity.showStorageHelp();
        }
    }
}

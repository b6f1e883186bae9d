/*
 * Shows a store error as a long toast on the main activity.
 */
package v5;

import android.widget.Toast;
import androidx.lifecycle.Observer;
import com.evnenor.core.activities.MainActivity;

/**
 * An error of the store: its message is shown.
 */
public final class AppStoreErrorObserver implements Observer<String> {
    private final MainActivity activity;

    public AppStoreErrorObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String message) {
        // Null and an empty string are both skipped, so clearing the value never pops a blank
        // toast.
        if (message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}

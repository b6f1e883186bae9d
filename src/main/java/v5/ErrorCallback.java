package v5;

import android.content.DialogInterface;

import com.evnenor.core.activities.MainActivity;

/**
 * Closing an error dialog of the older editor gives the touches back: an operation that failed (opening,
 * saving, importing) may have left the editor blocked.
 */
public final class ErrorCallback implements DialogInterface.OnDismissListener {
    private final MainActivity activity;

    public ErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.setTouchesDisabled(false, false);
    }
}

package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run on the UI thread: touches on the editor are allowed again (or blocked).
 */
public final class RefreshUiRunnable implements Runnable {
    private final MainActivity activity;
    private final boolean enabled;

    public RefreshUiRunnable(MainActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        activity.setTouchesDisabled(!enabled, false);
    }
}

package x8;

import android.app.Activity;
import android.widget.Toast;

/**
 * Posted to the UI thread to show a toast: the string of the given id, followed by a suffix.
 */
public final class ToastRunnable implements Runnable {
    private final int duration;
    private final Activity activity;
    private final int messageId;
    private final String suffix;

    /**
     * @param duration Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1)
     */
    public ToastRunnable(int duration, Activity activity, int messageId, String suffix) {
        this.duration = duration;
        this.activity = activity;
        this.messageId = messageId;
        this.suffix = suffix;
    }

    @Override
    public void run() {
        Toast.makeText(activity, activity.getString(messageId) + suffix, duration).show();
    }
}

package r7;

import android.app.Activity;
import android.content.Intent;

import com.evnenor.gui.activities.UserHelpActivity;

import java.lang.ref.WeakReference;

/**
 * Knows which screen of the app is in front, and opens the user guide from it.
 */
public final class ScreenTracker {
    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ScreenTracker() {
    }

    public static void onScreenResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static Activity getCurrentScreen() {
        return current.get();
    }

    public static void openGuide(Activity activity) {
        activity.startActivity(new Intent(activity, UserHelpActivity.class));
    }
}

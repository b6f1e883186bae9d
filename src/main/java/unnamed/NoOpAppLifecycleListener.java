package unnamed;

import com.google.firebase.FirebaseAppLifecycleListener;
import com.google.firebase.FirebaseOptions;

/**
 * Does nothing when an app is deleted.
 */
public final class NoOpAppLifecycleListener implements FirebaseAppLifecycleListener {
    @Override
    public void onDeleted(String name, FirebaseOptions options) {}
}

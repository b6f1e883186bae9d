package unnamed;

import com.google.firebase.FirebaseAppLifecycleListener;

/**
 * Adds no methods of its own, so it relies only on the interface's defaults.
 */
public final class NoOpAppLifecycleListener implements FirebaseAppLifecycleListener {}

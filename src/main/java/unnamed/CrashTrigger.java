package unnamed;

import android.util.Log;

import io.sentry.Sentry;

/**
 * Reports a state that should never happen (a native object released twice, a file that could
 * not be written...) as a non-fatal error: it is logged and sent to the crash reporter, and the
 * caller goes on. Every method does the same.
 */
public final class CrashTrigger {
    private static final String TAG = "CrashTrigger";

    private CrashTrigger() {}

    private static void send(String message) {
        IllegalStateException error = new IllegalStateException(message);
        Log.e(TAG, message, error);
        Sentry.captureException(error);
    }

    public static void crash(String message) {
        send(message);
    }

    public static void fail(String message) {
        send(message);
    }

    public static void raise(String message) {
        send(message);
    }

    public static void report(String message) {
        send(message);
    }

    public static void throwLogicException(String message) {
        send(message);
    }

    public static void trigger(String message) {
        send(message);
    }

    public static void triggerNativeCrash(String message) {
        send(message);
    }

    public static void warn(String message) {
        send(message);
    }
}

/*
 * Debug and error-reporting helpers. The thread assertions trigger a crash through CrashTrigger
 * when they run on the wrong thread. Toasts are posted to the main looper, and exceptions are
 * wrapped in a RuntimeException and sent through SentryUtility. Warnings go through
 * StateMessageThrower. The debug-prefixed methods have empty bodies.
 */
package com.valteTra.utility;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evnenor.utility.SentryUtility;
import com.weltaren.common.ExplainApplication;

import unnamed.CrashTrigger;
import unnamed.StateMessageThrower;

public class DebugExceptionsUtility {
    public static void assertNotOnMainThread() {
        // Compares the main looper's thread with the current one; a background thread returns
        // early, so only a call on the main thread reaches the crash.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        CrashTrigger.trigger("Executed on main thread. Expected background thread.");
    }

    public static void assertOnMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            return;
        }
        CrashTrigger.trigger("Executed on background thread. Excpected main thread.");
    }

    public static void showToast(String message) {
        showToastOnMainThread(message);
    }

    public static void showToastOnMainThread(final String message) {
        // Posting through a Handler on the main looper lets any thread call this; the toast
        // appears later, after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The application instance serves as the context, so no activity is needed.
                    Toast.makeText(ExplainApplication.getInstance(), message, Toast.LENGTH_LONG).show();
                }
                catch (Exception e) {
                    // The toast is best-effort; failures are ignored.
                }
            }
        });
    }

    public static void reportException(String message, Throwable cause) {
        // When cause is null only the message is wrapped, so the report carries no chained cause.
        if (cause != null) {
            SentryUtility.captureException(new RuntimeException(message, cause));
        }
        else {
            SentryUtility.captureException(new RuntimeException(message));
        }
    }

    public static void reportExceptionIf(boolean condition, Throwable cause, String message) {
        if (condition) {
            // Unlike reportException, the cause is passed on even when it is null.
            SentryUtility.captureException(new RuntimeException(message, cause));
        }
    }

    public static void warnIf(boolean condition, String message)
    {
        if (condition)
        {
            // Nothing happens when condition is false; otherwise the outcome is up to
            // StateMessageThrower.
            StateMessageThrower.throwStateMessage(message);
        }
    }

    // Debug-only checks; they do nothing in this build.
    public static void debugBreakpoint() {}

    public static void debugToastIf(boolean condition, String message) {}

    public static void debugCrash() {}

    public static void debugThrowIf(boolean condition, String message) {}

    public static void debugLogIf(boolean condition, String message) {}

    public static void debugRethrowIf(boolean condition, RuntimeException exception) {}
}

/*
 * Sends a throwable to Firebase Crashlytics as a non-fatal report; a null throwable is ignored.
 */
package com.evnenor.utility;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsUtility
{
    private CrashlyticsUtility()
    {
    }

    public static void logException(Throwable ex)
    {
        if (ex != null)
        {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}

/*
 * Checks free device storage and reports when it is low. checkFreeSpace reads the available
 * megabytes and logs them. When the value is below 300, it returns a NotEnoughFreeSpace error
 * built by createLowSpaceError; otherwise it returns null.
 */
package com.evnenor.flashmanagermemory;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.utility.DeviceUtility;

import io.sentry.android.core.SentryLogcatAdapter;

public class FlashMemoryManager implements IFlashMemoryManager {
    public ErrorData checkFreeSpace() {
        ErrorData error = null;
        float availableMegabytes = DeviceUtility.getAvailableStorageMb();
        SentryLogcatAdapter.d("FlashMemoryManager", "checkMinimalDiscFreeSpaceAvailable availableMegabytes: " + availableMegabytes);
        // -1 is skipped; any other value below 300 MB is reported as an error
        if (availableMegabytes != -1.0f && availableMegabytes < 300.0f) {
            error = createLowSpaceError();
        }
        // Example: 299.5 returns the error, while 300.0 and -1.0 both return null.
        return error;
    }

    public final ErrorData createLowSpaceError() {
        // The error has two null arguments, an empty string, and the class name as its last value.
        return new ErrorData(KnownError.NotEnoughFreeSpace, null, null, "", "FlashMemoryManager");
    }
}

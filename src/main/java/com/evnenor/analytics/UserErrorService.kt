/*
 * Forwards every reported error to the shared AnalyticsUtility instance's notifyError.
 */
package com.evnenor.analytics

import java.util.Objects

class UserErrorService : IUserErrorService {
    override fun reportError(errorData: ErrorData) {
        AnalyticsUtility.getInstance().notifyError(errorData)
        Objects.toString(errorData)
    }
}

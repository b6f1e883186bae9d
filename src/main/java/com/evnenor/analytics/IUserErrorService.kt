/*
 * Declares a single operation for reporting an ErrorData instance.
 */
package com.evnenor.analytics

interface IUserErrorService {
    fun reportError(errorData: ErrorData)
}

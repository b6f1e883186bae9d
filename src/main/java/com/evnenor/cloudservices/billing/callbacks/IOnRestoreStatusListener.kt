/*
 * Receives a restore outcome as a RestoreAccountResult, or failure details as ErrorData.
 */
package com.evnenor.cloudservices.billing.callbacks

import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.billing.restoreaccount.RestoreAccountResult

interface IOnRestoreStatusListener {
    fun onRestoreResult(result: RestoreAccountResult)
    fun onError(errorData: ErrorData)
}

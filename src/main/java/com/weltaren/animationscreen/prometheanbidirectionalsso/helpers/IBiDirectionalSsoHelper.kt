/*
 * Contract for checking PRW account state, finishing account completion, and refetching limits.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.helpers

import com.evnenor.analytics.ErrorData

internal interface IBiDirectionalSsoHelper {

    fun hasNoPrwAccount(): Boolean

    fun getAccountCompletedValue(): String?

    fun handleAccountCompletionDone(after: (ErrorData?) -> Unit)

    fun resetLimits()
}

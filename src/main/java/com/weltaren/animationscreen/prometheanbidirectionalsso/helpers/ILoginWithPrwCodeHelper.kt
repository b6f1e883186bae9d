/*
 * Contract for logging in with a PRW code, reporting errors through a callback.
 */
package com.weltaren.animationscreen.prometheanbidirectionalsso.helpers

import com.evnenor.analytics.ErrorData

internal interface ILoginWithPrwCodeHelper {

    fun login(code: String, after: (ErrorData?) -> Unit)
}

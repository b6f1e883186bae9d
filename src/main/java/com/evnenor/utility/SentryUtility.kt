/*
 * Reports a throwable to Sentry at warning level rather than the default error level, and returns
 * without sending anything when the throwable is null.
 */
package com.evnenor.utility

import io.sentry.IScope
import io.sentry.Sentry
import io.sentry.SentryLevel

object SentryUtility {

    private fun setWarningLevel(scope: IScope) {
        scope.level = SentryLevel.WARNING
    }

    @JvmStatic
    fun captureException(throwable: Throwable?) {
        if (throwable == null) {
            return
        }
        Sentry.captureException(throwable) { scope: IScope ->
            setWarningLevel(scope)
        }
    }
}

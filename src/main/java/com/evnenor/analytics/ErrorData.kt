/*
 * Groups the details of one error (optional known error, dismiss listener, parameter, messages,
 * code) that notifyError passes to trackers.
 */
package com.evnenor.analytics

import android.content.DialogInterface.OnDismissListener

data class ErrorData @JvmOverloads constructor(val knownError: KnownError? = null,
                   val dialogDismissListener: OnDismissListener? = null,
                   val param: String? = null,
                   val extraMessage: String = "",
                   val debugMessage: String = "",
                   val code: String? = null) {

    /**
     * Fills only knownError and debugMessage, so code stays null.
     */
    constructor(knownError: KnownError?, debugMessage: String) : this(knownError, null, null, "", debugMessage)

    /**
     * The two message strings appear in quotes.
     */
    override fun toString(): String =
        "ErrorData(knownError=$knownError, dialogDismissListener=$dialogDismissListener, param=$param, extraMessage='$extraMessage', debugMessage='$debugMessage', code=$code)"
}

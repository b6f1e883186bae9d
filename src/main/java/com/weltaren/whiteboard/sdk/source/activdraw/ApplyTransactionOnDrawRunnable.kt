/*
 * A Runnable that, when run, formats the controller's current state as a string and then calls
 * applyTransaction.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

import android.view.View
import java.util.Objects

internal class ApplyTransactionOnDrawRunnable(
    private val view: View,
    private val controller: TransactionActivDrawController
) : Runnable {

    override fun run() {
        Objects.toString(controller.currentState)
        controller.applyTransaction()
    }
}

/*
 * A Runnable that calls applyTransactionWithRetry with one fewer remaining; for example, a
 * remaining of 3 passes 2.
 */
package com.weltaren.whiteboard.sdk.source.activdraw

import android.view.View

internal class ApplyTransactionWithRetryRunnable(
    private val view: View,
    private val controller: TransactionActivDrawController,
    private val remaining: Int
) : Runnable {

    override fun run() {
        controller.applyTransactionWithRetry(remaining - 1)
    }
}

/*
 * Counterpart of the hide runnable: calls setDirectionalBackground in the controller's scope with
 * s2 first, then t2.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.evnenor.R

class ToolbarModeShowRunnable(private val view: View, private val controller: StaticToolbarController) : Runnable {
    override fun run() {
        with(controller) {
            view.setDirectionalBackground(R.drawable.s2, R.drawable.t2)
        }
    }
}

/*
 * As a Runnable, calls setDirectionalBackground on the view inside the controller's scope, passing
 * t2 first and s2 second.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.evnenor.R

class ToolbarModeHideRunnable(private val view: View, private val controller: StaticToolbarController) : Runnable {
    override fun run() {
        with(controller) {
            view.setDirectionalBackground(R.drawable.t2, R.drawable.s2)
        }
    }
}

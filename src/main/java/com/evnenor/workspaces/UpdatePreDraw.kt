/*
 * Runnable that calls the controller's updateLayout each time it is run.
 */
package com.evnenor.workspaces

import android.view.View

class UpdatePreDraw(private val view: View, private val controller: ControlBarController) : Runnable {

    override fun run() {
        controller.updateLayout()
    }
}

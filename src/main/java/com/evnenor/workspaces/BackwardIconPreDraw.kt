/*
 * Runnable that sets the view's background through the controller's directional helper, passing s2
 * first and t2 second.
 */
package com.evnenor.workspaces

import android.view.View

import com.evnenor.evnenor.R

class BackwardIconPreDraw(private val view: View, private val controller: ControlBarController) : Runnable {

    override fun run() {
        with(controller) { view.setDirectionalBackground(R.drawable.s2, R.drawable.t2) }
    }
}

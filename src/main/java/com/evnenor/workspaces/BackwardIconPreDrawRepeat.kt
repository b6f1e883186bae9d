/*
 * Runnable with the same effect as BackwardIconPreDraw: it applies the controller's directional
 * background with s2 before t2.
 */
package com.evnenor.workspaces

import android.view.View

import com.evnenor.evnenor.R

class BackwardIconPreDrawRepeat(private val view: View, private val controller: ControlBarController) : Runnable {
    override fun run() {
        with(controller) { view.setDirectionalBackground(R.drawable.s2, R.drawable.t2) }
    }
}

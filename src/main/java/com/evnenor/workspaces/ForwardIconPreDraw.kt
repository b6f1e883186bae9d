/*
 * Runnable that applies the controller's directional background to the view in the reverse order
 * of the backward variants: t2 first, then s2.
 */
package com.evnenor.workspaces

import android.view.View

import com.evnenor.evnenor.R

class ForwardIconPreDraw(private val view: View, private val controller: ControlBarController) :
        Runnable {

    override fun run() {
        with(controller) { view.setDirectionalBackground(R.drawable.t2, R.drawable.s2) }
    }
}

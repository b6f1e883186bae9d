/*
 * Runnable with the same effect as ForwardIconPreDraw: it sets the directional background with t2
 * first and s2 second.
 */
package com.evnenor.workspaces

import android.view.View

import com.evnenor.evnenor.R

class ForwardIconPreDrawRepeat(private val view: View, private val controller: ControlBarController) : Runnable {

    override fun run() {
        with(controller) { view.setDirectionalBackground(R.drawable.t2, R.drawable.s2) }
    }

}

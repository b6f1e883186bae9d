/*
 * Gives the view the left slide-button background, with the right-side selector as its flipped
 * variant, through BarController.applySlideBackground.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.evnenor.R

class SlideButtonLeftRunnable(val view: View, controller: CyvenorStaticToolbarController) : Runnable {
    override fun run() {
        val backgroundSelectorRes = R.drawable.slide_button_left_background_selector
        val backgroundSelectorFlippedRes = R.drawable.slide_button_right_background_selector
        BarController.applySlideBackground(view, backgroundSelectorRes, backgroundSelectorFlippedRes)
    }

}

/*
 * Mirror of SlideButtonLeftRunnable: gives the view the right slide-button background, with the
 * left-side selector as its flipped variant.
 */
package com.evnenor.workspaces

import android.view.View
import com.evnenor.evnenor.R

class SlideButtonRightRunnable(val view: View, controller: CyvenorStaticToolbarController) : Runnable {
    override fun run() {
        val backgroundSelectorRes = R.drawable.slide_button_right_background_selector
        val backgroundSelectorFlippedRes = R.drawable.slide_button_left_background_selector
        BarController.applySlideBackground(view, backgroundSelectorRes, backgroundSelectorFlippedRes)
    }

}

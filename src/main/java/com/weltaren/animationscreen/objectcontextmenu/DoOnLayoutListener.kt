package com.weltaren.animationscreen.objectcontextmenu

import android.view.View

/**
 * Updates the text tool menu once, on the first layout of its root after it was registered.
 */
internal class DoOnLayoutListener(private val controller: TextToolMenuController) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        controller.updateToolbar()
    }
}

/*
 * Shows a marker view centered on a given point, adding it as a child the first time it is shown.
 */
package com.evnenor.tools.globalerasertool.views

import android.content.Context
import android.view.View
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.tools.ToolView
import com.evnenor.utility.setViewMatrix

class EraserToolView(context: Context?) : ToolView(context) {
    val blockedView = TouchView(context)

    fun showAt(x: Float, y: Float) {
        if (indexOfChild(blockedView) == -1)
            addView(blockedView)
        blockedView.visibility = View.VISIBLE
        EE4AMatrix().apply {
                // Subtracting half the size centers the marker: one 60 px wide at x = 100 starts
                // at 70.
                postTranslate(x - blockedView.width / 2, y - blockedView.height / 2)
            }.also {
                blockedView.setViewMatrix(it.matrix)
            }
    }
}

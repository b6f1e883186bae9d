/*
 * A tool container view whose onLayout does nothing, so children keep the bounds they already
 * have. Key events go to its children from topmost to bottommost.
 */
package com.evnenor.tools.mathtools.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.evnenor.tools.ToolView

class MathToolsView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ToolView(context, attrs, defStyle) {
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    //key events are passed to the children in reverse order
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The default dispatch result is ignored. Children are then offered the event from the
        // last-added, drawn on top, to the first. The first child that consumes it ends the loop.
        super.dispatchKeyEvent(event)
        for (i in this.childCount - 1 downTo 0) {
            val consumed = this.getChildAt(i).dispatchKeyEvent(event)
            if (consumed) return true
        }
        return false
    }
}

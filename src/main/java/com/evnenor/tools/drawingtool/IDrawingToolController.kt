package com.evnenor.tools.drawingtool

import android.view.MotionEvent
import com.evnenor.tools.IToolController

/**
 * Joins the generic tool controller contract with the colour setters, and the touch, gesture and
 * lifecycle hooks that a drawing tool controller may receive. A controller overrides the hooks it
 * handles; the others do nothing.
 */
interface IDrawingToolController: IToolController, IDrawingTool
{
    fun onTouchEnd(ev: MotionEvent?) {}

    fun onFlingStart(velocityX: Float, velocityY: Float) {}

    /** The pointers the tool is drawing with; null where the controller doesn't track them. */
    fun getActivePointers(): Set<*>? = null

    fun onHover(event: MotionEvent?) {}

    fun onPause() {}

    fun onResume() {}

    fun onScale(x: Float, y: Float) {}

    fun onScrollStart(x: Float, y: Float) {}
}

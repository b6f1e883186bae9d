package com.evnenor.tools.drawingtool

import android.view.MotionEvent
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase

/**
 * Draw tool class which provides synchronization of drawn / changed lines with
 * [ILinesListener].
 *
 * @param slide interface of the related slide.
 */
open class DrawingToolMultipleFingers(slide: ISlide)
    : DrawingToolBase(slide) {

    /**
     * List of listeners which can receive information about created / updated lines.
     */
    val linesListeners: MutableList<ILinesListener> = ArrayList()

    /**
     * Triggered when edit mode is turned off.
     */
    final override fun onEditModeTurnedOff(puppet: IDrawingPuppetBase<*>, created: Boolean) {
        // Captured before the super call so listeners get the puppet that was being edited,
        // whatever the call does to currentPuppet.
        val drawPuppet = currentPuppet

        super.onEditModeTurnedOff(puppet, created)

        if (drawPuppet != null) {
            linesListeners.forEach {
                // An empty list tells listeners that no lines are being drawn on this puppet
                // anymore.
                it.onLinesChanged(drawPuppet, emptyList())
            }
        }
    }

    /**
     * Handles touch events, passing appropriate changes of edited lines into the listeners.
     */
    final override fun handleEvent(event: MotionEvent) {
        // The super call runs first so currentPuppet and the point data factories already reflect
        // this event.
        super.handleEvent(event)
        when (event.actionMasked) {
            // ACTION_MOVE is not listed, so listeners hear only when pointers go down or up, not
            // on every move.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN,
            MotionEvent.ACTION_POINTER_UP -> {
                val drawingPuppet = currentPuppet
                if (drawingPuppet != null) {
                    linesListeners.forEach {
                        it.onLinesChanged(drawingPuppet, pointDataFactories.values.map { factory : DrawingToolBase.PointDataFactory -> factory.lineProperties })
                    }
                }
            }
            else -> { }
        }
    }

    /**
     * Interface for classes which are able to receive information about changes of lines to be
     * drawn.
     */
    interface ILinesListener {

        fun onLinesChanged(puppet: IDrawingPuppetBase<*>, linesInfo: List<LineProperties>)
    }
}

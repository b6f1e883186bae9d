package com.evnenor.tools.drawingtool

import androidx.fragment.app.FragmentActivity
import com.evnenor.core.interfaces.ISlide
import com.evnenor.tools.drawfilltool.DrawingToolParams

/**
 *  Controller responsible for handling drawing behavior and related puppets for single finger draw
 *  tools.
 */
open class DrawingToolControllerSingleFinger(activity: FragmentActivity, private val slide: ISlide, drawingToolParams: DrawingToolParams)
    : DrawingToolControllerBase(activity, slide, drawingToolParams), IDrawingToolController {

    /**
     * Registers a single finger drawing implementation for the given tool id, unless one is
     * already registered.
     */
    final override fun activateRegion(regionIndex: Int) {
        // Only register when nothing is registered for this id, so activating again keeps the
        // existing implementation and its state.
        if (getToolImpl(regionIndex) == null) {
            registerTool(regionIndex, DrawingToolSingleFinger(slide))
        }
    }
}

package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.PairListener

class RegularBitmapGenerator(private val renderTasks: MutableMap<IDrawingPuppetBase<*>, IRenderTask>)
{
    /**
     * 1. Creates a [RegularRenderTask]
     * 2. Registers callbacks and sends it to the [IDrawingPuppetView] for rendering
     * 3. When the [RegularRenderTask] finishes generating a bitmap, or is cancelled, it is removed from active tasks
     */
    fun execute(puppet: IDrawingPuppetBase<*>, view: IDrawingPuppetView, range: EEDrawingRange, callback: PairListener)
    {
        val task = RegularRenderTask(range, view)
        // Registered before rendering starts, so a request arriving meanwhile sees this task and
        // can cancel it.
        renderTasks[puppet] = task

        // The task is removed only after the caller's callback has run.
        val listener: PairListener = { bitmap ->
            callback(bitmap)
            if (renderTasks[puppet] === task) renderTasks.remove(puppet)
        }

        view.renderRange(range, BitmapGenerationCallback(task, listener))
    }
}

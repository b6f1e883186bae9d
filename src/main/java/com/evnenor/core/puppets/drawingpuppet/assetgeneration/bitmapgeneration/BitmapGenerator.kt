/*
 * Routes each puppet's bitmap requests to a renderer. A request whose range matches the puppet's
 * active task is ignored. A request with a different range cancels the old task first. The work
 * then goes to the puppet's cached view if there is one, or else to a pool of hidden generation
 * views. Both generators share renderTasks, so cancel and cancelAll reach tasks from either.
 */
package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap
import android.view.ViewGroup
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.gui.puppets.drawing.IDrawingPuppetView
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.PairListener

class BitmapGenerator(generationViewGroup: ViewGroup)
{
    /**
     * Each generator adds a task here when it starts and removes it after the callback.
     */
    private val renderTasks: MutableMap<IDrawingPuppetBase<*>, IRenderTask> = LinkedHashMap()
    private val pendingRequests: MutableMap<IDrawingPuppetBase<*>, EEDrawingRange> = LinkedHashMap()
    private val regularGenerator = RegularBitmapGenerator(renderTasks)
    /**
     * The view cap is the processor count, so 8 cores allow 8 hidden views across both pools.
     */
    private val viewPoolGenerator = ViewPoolBitmapGenerator(renderTasks, PROCESSOR_COUNT, generationViewGroup)
    var isQueueing: Boolean = false

    public fun requestBitmap(puppet: IDrawingPuppetBase<*>, range: EEDrawingRange, callback: PairListener)
    {
        if (isQueueing)
        {
            pendingRequests[puppet] = range
        }
        else
        {
            val oldTask = renderTasks[puppet]
            // A repeat of the active task's range returns without rendering, and the new callback
            // is not called.
            if (oldTask == null || range != oldTask.range)
            {
                oldTask?.cancel()
                val view = ActivityInterfaceProvider.getInstance()
                    .puppetsViewsProvider
                    .getCachedView(puppet.uniqueID.toString()) as? IDrawingPuppetView

                // The view is null when none is cached or the cached one is not an
                // IDrawingPuppetView.
                if (view != null)
                {
                    regularGenerator.execute(puppet, view, range)
                    { bitmap -> callback(bitmap) }
                }
                else
                {
                    viewPoolGenerator.execute(puppet, range)
                    { bitmap -> callback(bitmap) }
                }
            }
        }
    }

    /**
     * Cancels the puppet's active render, whose callback then gets null, and drops its queued
     * request.
     */
    fun cancel(puppet: IDrawingPuppetBase<*>)
    {
        renderTasks[puppet]?.cancel()
        pendingRequests.remove(puppet)
    }

    /**
     * Cancels every active render, whose callback then gets null, and drops the queued requests.
     */
    fun cancelAll()
    {
        renderTasks.values.forEach { it.cancel() }
        pendingRequests.clear()
    }

    companion object
    {
        private val PROCESSOR_COUNT: Int = Runtime.getRuntime().availableProcessors()
    }
}

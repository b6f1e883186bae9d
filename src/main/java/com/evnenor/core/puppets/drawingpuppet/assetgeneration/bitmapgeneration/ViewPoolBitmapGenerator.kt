package com.evnenor.core.puppets.drawingpuppet.assetgeneration.bitmapgeneration

import android.graphics.Bitmap
import android.view.ViewGroup
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.gui.puppets.drawing.IDrawingView
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange
import com.evnenor.core.puppets.drawingpuppet.assetgeneration.PairListener

class ViewPoolBitmapGenerator(
    private val activeTasks: MutableMap<IDrawingPuppetBase<*>, IRenderTask>,
    maxViews: Int,
    targetViewGroup: ViewGroup)
{
    private val queuedRequests = mutableMapOf<IDrawingPuppetBase<*>, Pair<RenderParams, PairListener>>()
    private val viewPool = GenerationViewPool(targetViewGroup, maxViews)

    /**
     * 1 Checks if an existing [GenerationView] can be used
     *   a. if so, creates a [GenerationViewRenderTask] and generates a bitmap
     * 2. Otherwise checks if a new [GenerationView] can be created
     *   a. if so, creates a [GenerationViewRenderTask] and generates a bitmap
     * 3. Otherwise queues the task so that it is executed later
     *
     * When a task finishes its work or is cancelled, it is removed from [activeTasks]
     * and then checks and queued tasks to try and have them executed immediately
     */
    fun execute(puppet: IDrawingPuppetBase<*>, range: EEDrawingRange, callback: PairListener)
    {
        // If a request for the same puppet and range is already queued, this one is dropped along
        // with its callback.
        val queuedTask = queuedRequests[puppet]?.takeIf { range == it.first.range }

        if (queuedTask == null)
        {
            execute(RenderParams(
                size = puppet.size,
                drawingType = puppet.drawingType,
                drawing = puppet.drawing,
                range = range,
                isGlobalEraser = puppet.hasLines(),
                drawingVersion = puppet.drawingVersion), puppet, callback)
        }
    }

    private fun execute(
        params: RenderParams,
        puppet: IDrawingPuppetBase<*>,
        callback: PairListener)
    {
        // Views whose type matches the request are used first; an idle view of the other type is
        // released to make room.
        val targetPool = if (params.isGlobalEraser) viewPool.erasingPool else viewPool.drawingPool
        val fallbackPool = if (params.isGlobalEraser) viewPool.drawingPool else viewPool.erasingPool
        // Releasing a fallback view lowers the shared count, so the following acquire can create a
        // view of the target type.
        val view = targetPool.acquire() /* Acquire first from target pool */
            ?: fallbackPool.views.firstOrNull { !it.busy }
                ?.apply { fallbackPool.views.remove(this); release() } /* Otherwise try to release one from the fallback pool */
                ?.run { targetPool.acquire() }  /* And then acquire from target pool */

        // Runs each time this view stops being busy: it starts the oldest queued request, or frees
        // every pooled view when nothing is queued and no task is active.
        view?.queuedCallback = {
            queuedRequests.entries.firstOrNull()
                ?.also { queuedRequests.remove(it.key) }
                ?.let { queuedEntry ->
                    execute(queuedEntry.value.first, queuedEntry.key, queuedEntry.value.second)
                } ?: run {
                // Pools are cleared only when no task of either generator is active, because
                // activeTasks is the map shared with BitmapGenerator.
                if (activeTasks.isEmpty()) {
                    clearPools()
                }
            }
        }

        if (view == null)
        {
            // Queued per puppet, so a newer request replaces an older one still waiting, and that
            // one's callback is lost.
            queuedRequests[puppet] = params to callback
        }
        else
        {
            // Removed in case this request was started from the queue by another view's callback.
            queuedRequests.remove(puppet)

            val task = GenerationViewRenderTask(params, view)
                .apply { activeTasks[puppet] = this }

            // Marked busy before rendering, so acquire cannot give this view out to a second
            // request.
            view.busy = true
            view.drawingView.updateDrawing(
                loadData = IDrawingView.DrawingData(
                    drawingSize = params.size,
                    drawingType = params.drawingType,
                    drawingVersion = params.drawingVersion,
                    drawing = params.drawing,
                    scaleFactor = 1),
                initialLayoutCompleted = {
                    view.renderRangeAsync(params.range, RenderStateListener(task) { bitmap ->
                        callback(bitmap)
                        // The task is removed after the callback; RenderStateListener then resets
                        // the view's busy flag, which triggers queuedCallback.
                        if (activeTasks[puppet] === task) activeTasks.remove(puppet)
                    })
                })
        }
    }

    /**
     * Every view is released and the lists emptied, so the next request builds new views from
     * scratch.
     */
    private fun clearPools()
    {
        viewPool.drawingPool.views.apply {
            forEach { it.release() }
            clear()
        }
        viewPool.erasingPool.views.apply {
            forEach { it.release() }
            clear()
        }
    }
}

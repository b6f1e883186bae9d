package com.evnenor.gui.puppets.rendering.renderer

import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler

/**
 * One scheduled render of one set of params, carrying the callbacks waiting for it.
 */
internal open class RenderTask(
    val data: RenderTaskData,
    val renderScheduler: IRenderScheduler
) {
    lateinit var taskId: IRenderScheduler.TaskId
    var skippable = data.skipable

    /**
     * Cancels the scheduled task and hands over its callbacks, leaving the task with none.
     */
    fun takeCallbacks(): OrderedMappedCallbacks {
        renderScheduler.cancel(taskId)
        // The copy is taken before clearing, so the returned callbacks survive the clear.
        val callbacks = OrderedMappedCallbacks(data.callbacks)
        data.callbacks.callbacksByTarget.clear()
        return callbacks
    }

    fun hasCallbacks(target: IRenderTarget) =
        data.callbacks.callbacksByTarget[target]?.isNotEmpty() ?: false
}

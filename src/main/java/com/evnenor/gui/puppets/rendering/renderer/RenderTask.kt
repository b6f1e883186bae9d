package com.evnenor.gui.puppets.rendering.renderer

import android.graphics.Point
import android.graphics.RectF
import com.evnenor.gui.puppets.rendering.command.IRenderCommand
import com.evnenor.gui.puppets.rendering.rendertarget.IRenderTarget
import com.evnenor.gui.puppets.rendering.scheduling.IRenderScheduler
import com.evnenor.gui.puppets.rendering.scheduling.MainThreadExecutor

/**
 * One scheduled render of one set of params, carrying the callbacks waiting for it.
 */
internal open class RenderTask(
    val data: RenderTaskData,
    val renderScheduler: IRenderScheduler
) {
    lateinit var taskId: IRenderScheduler.TaskId
    var skippable = data.skippable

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

    /**
     * Renders the task's source region at its output size on the background queue of
     * [taskGroupId], then hands the result to every callback still attached, on
     * [callbacksExecutor]. A command that renders nothing gives a null result.
     */
    fun schedule(
        taskGroupId: String,
        renderCommand: IRenderCommand,
        callbacksExecutor: MainThreadExecutor
    ) {
        taskId = renderScheduler.scheduleBackground(taskGroupId) {
            val params = data.params
            val frame = renderCommand.render(RectF(params.sourceRect), Point(params.outputSize))
            val result = frame?.let { OwnedRenderResult(params, it) }
            callbacksExecutor.post {
                data.callbacks.forEach { it.onFrameRendered(result) }
            }
        }
    }

    fun hasCallbacks(target: IRenderTarget) =
        data.callbacks.callbacksByTarget[target]?.isNotEmpty() ?: false
}

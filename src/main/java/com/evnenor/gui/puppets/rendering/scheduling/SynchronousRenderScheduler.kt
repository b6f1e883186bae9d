/*
 * Runs each task at once on the calling thread before returning a fresh TaskId, ignoring the
 * group; cancel does nothing since nothing stays pending.
 */
package com.evnenor.gui.puppets.rendering.scheduling

class SynchronousRenderScheduler : IRenderScheduler {

    override fun scheduleOnMain(tasksGroupId: String, runnable: Runnable) =
        IRenderScheduler.TaskId().also { runnable.run() }

    override fun scheduleBackground(tasksGroupId: String, function: () -> Unit) =
        IRenderScheduler.TaskId().also { function.invoke() }

    override fun cancel(taskId: IRenderScheduler.TaskId) {}

}

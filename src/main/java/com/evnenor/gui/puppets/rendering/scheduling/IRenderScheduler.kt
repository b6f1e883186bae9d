/*
 * Schedules grouped work on the main thread or in the background and cancels it by the returned
 * TaskId.
 */
package com.evnenor.gui.puppets.rendering.scheduling

interface IRenderScheduler {

    fun scheduleOnMain(tasksGroupId: String, runnable: Runnable): TaskId
    fun scheduleBackground(tasksGroupId: String, function: () -> Unit):TaskId
    fun cancel(taskId: TaskId)

    class TaskId
}

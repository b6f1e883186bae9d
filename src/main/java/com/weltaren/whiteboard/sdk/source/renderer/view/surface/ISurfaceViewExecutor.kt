/*
 * Executes or queues surface tasks and reports the thread they run on.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

interface ISurfaceViewExecutor {
    fun runOrQueue(task: () -> Unit)
    fun getThreadId(): Long
    fun stop(stopTask: () -> Unit)
    fun start(startingTask: () -> Unit)
}

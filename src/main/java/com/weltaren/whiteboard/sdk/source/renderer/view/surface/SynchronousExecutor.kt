/*
 * Executor that runs everything on the calling thread. Tasks submitted before start are queued and
 * drained in order right after the start task, and tasks submitted while running execute
 * immediately.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.surface

import android.os.Looper
import java.util.ArrayDeque
import java.util.Queue

internal class SynchronousExecutor : ISurfaceViewExecutor {

    private val pendingTasks: Queue<() -> Unit> = ArrayDeque()
    private var running: Boolean = false

    override fun runOrQueue(task: () -> Unit) {
        if (running) {
            task.invoke() // Just execute in current thread
        } else {
            pendingTasks.add(task) // Queue task to be executed later
        }
    }

    /**
     * Reports the main thread's id no matter which thread actually invokes the tasks.
     */
    override fun getThreadId(): Long = Looper.getMainLooper().thread.id

    override fun stop(stopTask: () -> Unit) {
        running = false
        stopTask.invoke()
    }

    override fun start(startingTask: () -> Unit) {
        running = true
        startingTask.invoke()

        while (!pendingTasks.isEmpty()) {
            pendingTasks.poll()?.invoke() ?: break
        }
    }
}

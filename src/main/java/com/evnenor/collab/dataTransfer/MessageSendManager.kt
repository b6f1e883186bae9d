/*
 * Holds a queue of pending send functions. start schedules a CompletionAction for this manager to
 * run every 30 ms from now and keeps its future in flushTask.
 */
package com.evnenor.collab.dataTransfer

import com.evnenor.utility.ExecutorService
import scheduling.CompletionAction
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MessageSendManager(
    val executor: ExecutorService
) {
    val pendingMessages = ConcurrentLinkedQueue<Function0<Unit>>()
    var flushTask: ScheduledFuture<*>? = null

    companion object

    fun start() {
        flushTask = executor.executor.scheduleAtFixedRate(
            CompletionAction(this, 25),
            0,
            30,
            TimeUnit.MILLISECONDS
        )
    }
}

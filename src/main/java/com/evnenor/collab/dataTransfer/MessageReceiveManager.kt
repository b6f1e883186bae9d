/*
 * Runs received-message tasks on an executor and tracks each one's future until it finishes, so
 * shutdown can cancel everything still pending and reject later submissions.
 */
package com.evnenor.collab.dataTransfer

import com.evnenor.utility.ExecutorService
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

class MessageReceiveManager(
    val executor: ExecutorService
) {
    val futures = ConcurrentHashMap<Runnable, Future<*>>()

    val cancelled = AtomicBoolean(false)

    fun submit(task: Runnable) {
        if (cancelled.get()) {
            return
        }
        // The task leaves the map once it has run.
        val done = AtomicBoolean(false)
        val future = executor.executor.submit(Runnable {
            try {
                task.run()
            } finally {
                done.set(true)
                futures.remove(task)
            }
        })
        futures[task] = future
        // If the task ended before its future was stored, drop the entry; the two-argument remove
        // leaves a newer submission of the same task alone.
        if (done.get()) {
            futures.remove(task, future)
        }
    }

    fun shutdown() {
        cancelled.getAndSet(true)
        for (entry in futures) {
            entry.value.cancel(true)
        }
        futures.clear()
    }
}

package com.evnenor.collaboration.session

import com.evnenor.utility.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/*
    Parent forwarder that ensures ordered and in-thread execution of Rms/Signaling listeners.
 */
open class ExecutorForwarder(private val executor: ExecutorService)
{
    internal val closed = AtomicBoolean(false)

    fun forward(callback: () -> Unit)
    {
        // The closed flag is read when the task runs, not when it is queued, so callbacks already
        // queued are dropped once it is set.
        val wrapper = Runnable {
            if (closed.get().not())
                callback()
        }
        // Every callback goes through the single executor, so listener calls run in the order they
        // arrived and on that executor's thread.
        executor.execute(wrapper)
    }
}

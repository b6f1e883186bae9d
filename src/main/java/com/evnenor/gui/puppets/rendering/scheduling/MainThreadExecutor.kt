package com.evnenor.gui.puppets.rendering.scheduling

import android.os.Handler
import android.os.Looper

import java.util.concurrent.atomic.AtomicBoolean

class MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by stop; posts are forwarded only until then.
     */
    private val stopped = AtomicBoolean(false)

    fun post(runnable: Runnable) { if (!stopped.get()) handler.post(runnable) }

    /**
     * Drops the runnables still waiting and forwards no further posts.
     */
    fun stop() {
        stopped.set(true)
        handler.removeCallbacksAndMessages(null)
    }
}

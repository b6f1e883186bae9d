package com.evnenor.gui.puppets.rendering.scheduling

import android.os.Handler
import android.os.Looper

import java.util.concurrent.atomic.AtomicBoolean

class MainThreadExecutor {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Nothing sets stopped, so posts are always forwarded.
     */
    private val stopped = AtomicBoolean(false)

    fun post(runnable: Runnable) { if (!stopped.get()) handler.post(runnable) }
}

/*
 * Keeps one shared, ordered list of frame listeners and drives them from Android's Choreographer.
 * While the list is non-empty, each frame reposts a single frame callback, so listeners run once
 * per frame until removed. The scheduled flag stops duplicate posts. Adding a listener starts
 * scheduling, and removing the last one cancels the pending frame.
 */
package com.weltaren.whiteboard.sdk.source.common

import android.view.Choreographer

internal class FrameCallbackManager: Choreographer.FrameCallback {
    companion object {
            @Volatile
            private var INSTANCE: FrameCallbackManager? = null

        /**
         * Double-checked locking, so that concurrent first calls create only one manager.
         */
        val instance: FrameCallbackManager
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: FrameCallbackManager().also { INSTANCE = it }
            }
    }

    private val callbacks = mutableListOf<FrameCallback>()
    /**
     * True while a Choreographer callback is posted and not yet run; scheduleFrame reads it to
     * avoid posting twice.
     */
    private var scheduled = false

    override fun doFrame(frameTimeNanos: Long) {
        if (callbacks.isEmpty()) {
            scheduled = false
            return
        }

        // Cleared before the listeners run so that scheduleFrame, at the end of this method, can
        // post the next frame.
        scheduled = false
        // Copy the list to allow safe add/remove/clear during callbacks
        val snapshot = callbacks.toList()
        snapshot.forEach { cb ->
            cb.doFrame(frameTimeNanos)
        }
        scheduleFrame()
    }

    fun addCallback(frameCallback: FrameCallback, index: Int? = null) {
        // Removing first makes a repeated add move the listener rather than list it twice.
        callbacks.remove(frameCallback)
        if (index == null) {
            callbacks.add(frameCallback)
        } else {
            // Out-of-range indexes are clamped to the list; with 3 listeners left, index 10
            // appends at 3 and -2 inserts at 0.
            val boundedIndex = index.coerceIn(0, callbacks.size)
            callbacks.add(boundedIndex, frameCallback)
        }

        scheduleFrame()
    }

    private fun scheduleFrame() {
        if (scheduled || callbacks.isEmpty()) return
        scheduled = true
        Choreographer.getInstance().postFrameCallback(this)
    }

    private fun cancelFrameIfIdle() {
        if (callbacks.isNotEmpty()) return
        scheduled = false
        Choreographer.getInstance().removeFrameCallback(this)
    }

    /**
     * Runs every listener at once with the current time, outside the frame cycle; it neither posts
     * nor cancels a frame.
     */
    fun runCallbacksNow() {
        val snapshot = callbacks.toList()
        if (snapshot.isEmpty())
            return

        val frameTimeNanos = System.nanoTime()
        snapshot.forEach { it.doFrame(frameTimeNanos) }
    }

    fun removeCallback(callback: FrameCallback) {
        callbacks.remove(callback)
        cancelFrameIfIdle()
    }

    fun interface FrameCallback {
        fun doFrame(frameTimeNanos: Long)
    }
}

package com.evnenor.gui.puppets.rendering.renderer

/**
 * Told through [LoadCompletionListener] when the wrapped renderer's source has loaded: the
 * requests that [AsyncLoadRendererWrapper] held back run on the main thread, in order, and later
 * ones go straight through.
 */
internal class LoadCompletion(private val wrapper: AsyncLoadRendererWrapper) {
    fun onLoadFinished() {
        val executor = wrapper.requestsExecutor
        executor.mainThreadExecutor.post {
            executor.queueing = false
            while (!executor.cleared && executor.pending.isNotEmpty()) {
                executor.pending.poll()?.invoke()
            }
        }
    }
}

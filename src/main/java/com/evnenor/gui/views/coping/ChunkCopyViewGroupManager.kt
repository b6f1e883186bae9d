/*
 * Copies a view group's copyable children on the main thread, spreading large groups over several
 * frames so that one frame creates at most MAX_VIEWS_PER_FRAME copies. copyChildren cancels any
 * running copy job before it starts a new one, and clear cancels it before calling the base class.
 * Each chunk carries on the attach index from the previous chunk, so the copies keep their
 * relative order.
 */
package com.evnenor.gui.views.coping

import android.view.Choreographer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

open class ChunkCopyViewGroupManager(
    copyContainer: CopyContainer
) : CopyViewGroupManager(copyContainer) {

    companion object {
        /**
         * For example, 45 children become chunks of 20, 20 and 5, which take three frames.
         */
        private const val MAX_VIEWS_PER_FRAME = 20
    }

    private val scope = CoroutineScope(Dispatchers.Main)
    private var copyJob: Job? = null

    final override fun copyChildren(copyableViewGroup: ICopyableViewGroup) {
        copyJob?.cancel()

        copyJob = scope.launch {
            val children = copyableViewGroup.children.filterIsInstance<ICopyableView>()

            if (children.size <= MAX_VIEWS_PER_FRAME) {
                copyBatch(children)
                return@launch
            }

            // Large groups are copied in chunks, one chunk per frame
            var currentIndex = 0
            children.chunked(MAX_VIEWS_PER_FRAME).forEach { chunk ->
                if (!isActive) return@forEach
                currentIndex = copyBatch(chunk, currentIndex)
                awaitFrame()
            }
        }
    }

    private fun copyBatch(
        chunk: List<ICopyableView>,
        startIndex: Int = 0
    ): Int {
        var currentIndex = startIndex
        chunk.forEach { copyableView ->
            val copyView = createCopyView(copyableView)
            // A child with no copy uses no index, so the copies after it are attached at
            // consecutive positions.
            if (copyView != null) {
                attachCopy(copyableView, copyView, currentIndex++)
            }
        }
        return currentIndex
    }

    final override fun clear() {
        copyJob?.cancel()
        copyJob = null
        scope.coroutineContext[Job]?.children?.forEach { it.cancel() }
        super.clear()
    }
}

// Suspends until the next Choreographer frame
private suspend fun awaitFrame() = suspendCancellableCoroutine<Unit> { cont ->
    val callback = Choreographer.FrameCallback {
        // The isActive check stops a frame that arrives after cancellation from resuming a
        // finished continuation.
        if (cont.isActive) cont.resume(Unit)
    }
    // Removes the pending callback so that a cancelled wait leaves nothing queued on the
    // Choreographer.
    cont.invokeOnCancellation {
        Choreographer.getInstance().removeFrameCallback(callback)
    }
    Choreographer.getInstance().postFrameCallback(callback)
}

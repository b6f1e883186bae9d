/*
 * Keeps render results ordered by the length of their resolution vector, and releases all but a
 * given set.
 */
package com.evnenor.gui.puppets.rendering.renderer

import android.os.Handler
import android.os.Looper

internal class ResultsCache {
    /**
     * Results with equal resolution lengths compare as equal, so the set keeps only the first of
     * them.
     */
    val sortedResults = sortedSetOf<OwnedRenderResult>(
        compareBy<OwnedRenderResult> { it.frameParams.resolution.length() }
    )
    val handler = Handler(Looper.getMainLooper())

    /**
     * Pending main-thread messages and the cache are cleared first. Each result not in elements is
     * then released and removed from the set.
     */
    fun releaseExcept(elements: List<OwnedRenderResult>) {
        handler.removeCallbacksAndMessages(null)
        cache.clear()
        val contained = sortedResults.filter { it !in elements }
        contained.forEach {
            it.release()
        }
        sortedResults.removeAll(contained)
    }
    val cache = mutableMapOf<Any, Any?>()
}

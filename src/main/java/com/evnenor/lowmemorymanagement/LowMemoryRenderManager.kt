package com.evnenor.lowmemorymanagement

import com.evnenor.core.PuppetsViewsProvider
import com.evnenor.core.interfaces.IProject
import com.evnenor.gui.puppets.rendering.IResamplableView

/**
 * LowMemoryRenderManager manages the rendering of the project's puppets' views
 * with regard to memory consumption.
 */
class LowMemoryRenderManager(
    val project: IProject,
    val viewsProvider: PuppetsViewsProvider,
) : ILowMemoryRenderManager {
    /** True if the release/compress operations are still running. */
    var running: Boolean = false

    /** Current state of puppet view rendering */
    private var renderState: Int = 1

    companion object {
        /**
         * Calculates the total size of all bitmap caches used by the received [views].
         *
         * @see IResamplableView.getCachedMemoryBytes
         */
        fun totalCachedMemoryBytes(views: List<IResamplableView>): Long {
            // Summed as Long; an empty list gives 0.
            return views.sumOf { it.getCachedMemoryBytes() }
        }

        /** Call the [function] for every element in the [from] List asynchronously.
         *
         * The [callback] will be called at the end of each iteration with the [function]'s
         * parameter object. The [then] function will be called after all items have been
         * iterated over.
         */
        fun <T> forEachAsync(
            from: List<T>,
            function: (T, () -> Unit) -> Unit,
            callback: (T) -> Unit,
            then: () -> Unit,
        ) {
            // The item count is fixed when the call starts, and is compared against completions.
            val items = from.toMutableList()

            // With no items, then runs at once, synchronously, and callback is never called.
            if (items.isEmpty()) {
                return then()
            }

            // Completions may arrive in any order. then fires once, on the last one.
            var finishedCount = 0
            for (it in from) {
                // Each item's completion must be invoked exactly once, or the count never matches
                // or matches early.
                function(it) {
                    callback(it)
                    if (++finishedCount == items.size) {
                        then()
                    }
                }
            }
        }

        const val IDLE_STATE: Int = 0
    }
}

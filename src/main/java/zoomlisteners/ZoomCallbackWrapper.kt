package zoomlisteners

import com.evnenor.collab.ZoomUnfollowWatcher

/**
 * A local zoom event of the observer passed on to the watcher's listener: 0 started, 1 finished,
 * 2 reverted.
 */
class ZoomCallbackWrapper(private val watcher: ZoomUnfollowWatcher, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> watcher.zoomStartedListener?.invoke()
            1 -> watcher.zoomFinishedListener?.invoke()
            2 -> watcher.zoomRevertedListener?.invoke()
        }
    }
}

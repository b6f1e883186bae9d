package drawingcommands

import com.evnenor.utility.ThreadUtility

/**
 * Index 0: the drawing view has loaded its drawing (on the surface thread); the caller's runnable,
 * if any, runs on the main thread.
 */
internal class RunnableCallback(private val callback: Runnable?, private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> callback?.let { ThreadUtility.runOnMainThread(it) }
            else -> throw IllegalStateException("no runnable callback of index $index")
        }
    }
}

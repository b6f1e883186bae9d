package commands

import com.evnenor.gui.surfaceview.BaseSurfaceView

/**
 * The last action of a surface executor. Kind 20: the view's surface is gone, so the surface
 * manager lets it go and the stored surface data is cleared, and a new surface of the same size
 * is taken up again when it comes.
 */
class ListenerCommand(private val target: Any, private val kind: Int) : Runnable {

    fun execute() {
        when (kind) {
            20 -> {
                val view = target as BaseSurfaceView
                view.surfaceManager.destroy()
                view.setSurfaceData(null)
            }
            else -> throw IllegalStateException("no listener command of kind $kind")
        }
    }

    override fun run() = execute()
}

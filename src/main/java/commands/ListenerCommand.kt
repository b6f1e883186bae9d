package commands

import com.evnenor.gui.surfaceview.BaseSurfaceView
import savetasks.SaveTask

/**
 * The last action of a surface executor. Kind 20: the view's surface is gone, so the surface
 * manager lets it go and the stored surface data is cleared, and a new surface of the same size
 * is taken up again when it comes. Kind 7: a project saver's save task, run once the thumbnail
 * work queued before it is done.
 */
class ListenerCommand(private val target: Any, private val kind: Int) : Runnable, () -> Unit {

    fun execute() {
        when (kind) {
            20 -> {
                val view = target as BaseSurfaceView
                view.surfaceManager.destroy()
                view.setSurfaceData(null)
            }
            7 -> (target as SaveTask).execute()
            else -> throw IllegalStateException("no listener command of kind $kind")
        }
    }

    override fun run() = execute()

    override fun invoke() = execute()
}

package callbacks

import android.view.View
import com.evnenor.core.types.MCRect
import com.evnenor.core.types.enums.Visibility
import com.evnenor.gui.puppets.drawing.DrawingPuppetView
import com.evnenor.utility.threadpool.ThreadPoolManager
import kotlin.jvm.internal.Ref

/**
 * An action that runs as a Runnable or as a Kotlin function. Index 20: the last task of a surface
 * executor's pool; runs the finish callback and then shuts the pool down. Index 12: fills the
 * reference with a drawing puppet view's snapshot bitmap and rect. Index 13: a drawing view has
 * drawn a range; the runnable runs on the view's main thread. Index 14: a drawing puppet view
 * takes on the puppet's visibility once the commands queued before are done.
 */
class ActionCallback(private val index: Int, private val first: Any?, private val second: Any?) : Runnable, () -> Unit {
    override fun run() {
        invoke()
    }

    override fun invoke() {
        when (index) {
            20 -> {
                (first as Runnable).run()
                (second as ThreadPoolManager?)?.shutdown()
            }
            12 -> {
                @Suppress("UNCHECKED_CAST")
                (first as Ref.ObjectRef<Pair<android.graphics.Bitmap, MCRect>?>).element =
                    (second as DrawingPuppetView<*, *>).getBitmapFromSnapshot()
            }
            13 -> (first as View).post(second as Runnable)
            14 -> (first as DrawingPuppetView<*, *>).setVisibilityInternal(second as Visibility)
        }
    }
}

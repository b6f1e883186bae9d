package surfaces

import android.view.SurfaceHolder
import com.evnenor.gui.surfaceview.BaseSurfaceView
import com.evnenor.gui.surfaceview.ISurfaceView

/**
 * Hands a new or resized surface to its view on the executor thread. The selector tells the
 * callers apart: 0 (texture resized) and 1 (texture available) get the view and its
 * SurfaceTexture, 2 (SurfaceView changed) gets the holder and the view.
 */
class SurfaceRunnable(
    private val width: Int,
    private val height: Int,
    private val selector: Int,
    private val first: Any,
    private val second: Any
) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0, 1 -> {
                val view = first as BaseSurfaceView
                view.setSurfaceData(ISurfaceView.SurfaceData(second, width, height, view.view.scaleX))
            }
            2 -> {
                val holder = first as SurfaceHolder
                val view = second as BaseSurfaceView
                view.setSurfaceData(ISurfaceView.SurfaceData(holder, width, height, view.view.scaleX))
            }
        }
    }
}

package N2

import com.evnenor.core.types.MCRect
import com.evnenor.gui.puppets.drawing.DrawingGLRenderer
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingAndroidAdapter
import com.weltaren.whiteboard.sdk.wrappers.MCDrawingType

/**
 * GL work of a [DrawingGLRenderer], run with its surface's context current. The index picks the
 * body: 0 draws, 1 makes the adapter on the first resize and resizes it to the surface, 2 deletes
 * the adapter, 3 returns the drawn bounds, 4 returns the surface's bitmap.
 */
class GLRendererTask(private val renderer: DrawingGLRenderer, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (index) {
            0 -> {
                renderer.adapter?.draw()
                renderer.listener?.invoke()
            }
            1 -> {
                if (!renderer.started) {
                    renderer.adapter = EEDrawingAndroidAdapter(
                        renderer.drawing,
                        MCDrawingType.swigToEnum(renderer.drawingType.value),
                        renderer.drawingVersion,
                        renderer.usesTextures,
                        renderer.size.mWidth,
                        renderer.size.mHeight,
                        renderer.scale
                    ).also { it.transform = renderer.transform }
                    renderer.started = true
                }
                renderer.adapter?.resize()
            }
            2 -> {
                renderer.adapter?.delete()
                renderer.adapter = null
                renderer.started = false
            }
            3 -> return renderer.adapter?.getBounds()?.let {
                MCRect(it.x().toFloat(), it.y().toFloat(), (it.x() + it.width()).toFloat(), (it.y() + it.height()).toFloat())
            }
            4 -> return renderer.adapter?.getBitmap()
        }
        return null
    }
}

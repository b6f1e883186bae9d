/*
 * Implements copy-view behaviour for a View by turning a source's layout into a size plus a stored
 * offset, then folding that offset into every transform sent to the view. SrcDelegate lets a view
 * route its src property through the helper, so the observer moves with it.
 */
package com.evnenor.gui.views.coping

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import com.evnenor.core.types.EE4AMatrix
import com.evnenor.utility.setViewMatrix
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class CopyViewHelper<T>(private val view: T)
    : ICopyView where T : View, T : ICopyView {

    private val srcObserver = SrcObserver(view)
    private val offset = PointF()

    /**
     * Moving the observer here means only the current source pushes updates.
     */
    override var src: ICopyableView? = null
        set(value) {
            field?.removeObserver(srcObserver)
            value?.addObserver(srcObserver)
            field = value
        }

    override fun invalidateCopy() {
        view.invalidate()
    }

    /**
     * E.g. a source at (10,20,110,70) gives offset (10,20) and a 100×50 view; the transform is
     * reapplied so the new offset takes effect.
     */
    override fun setLayoutFrom(layout: Rect) {
        offset.set(layout.left.toFloat(), layout.top.toFloat())
        view.layout(0, 0, layout.width(), layout.height())
        view.src?.let { setTransformFrom(it.transform) }
    }

    /**
     * The offset translation comes first, then the source transform.
     */
    override fun setTransformFrom(transform: Matrix) {
        setViewMatrix(
            view,
            EE4AMatrix().apply {
                setTranslate(offset.x, offset.y)
                postConcat(transform)
            }.matrix
        )
    }

    override fun setVisibilityFrom(visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open class SrcDelegate(val helper: CopyViewHelper<*>) : ReadWriteProperty<ICopyView, ICopyableView?> {
        final override fun getValue(thisRef: ICopyView, property: KProperty<*>): ICopyableView? {
            return helper.src
        }

        override fun setValue(thisRef: ICopyView, property: KProperty<*>, value: ICopyableView?) {
            helper.src = value
        }
    }
}

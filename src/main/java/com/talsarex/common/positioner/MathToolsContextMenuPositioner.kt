package com.talsarex.common.positioner

import android.graphics.RectF
import com.talsarex.common.draw.interfaces.IDeviceViewPosition
import com.talsarex.common.interfaces.IMathToolsPositioner
import com.talsarex.common.view.MeasureDeviceView
import com.talsarex.protractor.interfaces.IProtractorDeviceView

/**
 * Keeps the toolbar of a compass or protractor on screen: when a touch ends with the device
 * reaching below the bounds, the toolbar is moved up by that much; otherwise it goes back to its
 * place.
 */
class MathToolsContextMenuPositioner(
    private val view: MeasureDeviceView,
    private val bounds: () -> RectF
) : IMathToolsPositioner {

    override fun onTouchFinished() {
        val size = view.viewSize
        val rect = RectF(0f, 0f, size.x.toFloat(), size.y.toFloat())
        view.viewMatrix.mapRect(rect)
        rect.offset(view.leftTop.x, view.leftTop.y)
        val overhang = rect.bottom - bounds().bottom
        setToolbarOffset(if (overhang > 0f) -overhang else 0f)
    }

    override fun onMathtoolsClosed() {
        setToolbarOffset(0f)
    }

    private fun setToolbarOffset(offset: Float) {
        when (view) {
            is IDeviceViewPosition -> view.setToolbarOffset(offset)
            is IProtractorDeviceView -> view.setToolbarOffset(offset)
        }
    }
}

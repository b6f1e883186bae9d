/*
 * Touch region for a MeasureDeviceView's close icon: the circle inscribed in closeIconRect, which
 * the base class maps through the view's matrix and hit-tests.
 */
package com.talsarex.common.region

import android.graphics.Path
import android.graphics.RectF
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.common.view.MeasureDeviceView

class MeasureDeviceViewClosableRegion(
    private val measureDeviceView: MeasureDeviceView,
) : ViewPathTouchRegion(measureDeviceView) {
    override fun buildPath(): Path {
        val path = Path()
        path.addOval(RectF(measureDeviceView.closeIconRect), Path.Direction.CW)
        path.close()
        return path
    }
}

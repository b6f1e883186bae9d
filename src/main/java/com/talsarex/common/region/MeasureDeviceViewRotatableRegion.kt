/*
 * Touch region for a MeasureDeviceView's rotate button, built as the oval inscribed in
 * rotateBtnRect and hit-tested by the base class.
 */
package com.talsarex.common.region

import android.graphics.Path
import android.graphics.RectF
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.common.view.MeasureDeviceView

class MeasureDeviceViewRotatableRegion(
    private val measureView: MeasureDeviceView,
) : ViewPathTouchRegion(measureView) {
    override fun buildPath(): Path {
        val path = Path()
        path.addOval(RectF(measureView.rotateBtnRect), Path.Direction.CW)
        path.close()
        return path
    }
}

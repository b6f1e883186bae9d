/*
 * Mirror of the left scalable strip for the right end, centred on x = left + width - rulerMargin
 * and defaultTouchableSize wide, between the edge bands. A touch here sets leftScaling to false in
 * RulerScaleOperation, because this region is not a RulerLeftScalableRegion.
 */
package com.talsarex.ruler.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.ruler.view.RulerView

class RulerRightScalableRegion(private val view: RulerView) : ViewPathTouchRegion(view) {

    override fun buildPath(): Path {
        val measureDeviceSize = view.viewSize

        val measureDeviceOrigin = view.leftTop
        val scalableRegion = Path()

        // With size 300x100, rulerMargin 10, defaultTouchableSize 40 and paintHeight 4 the strip
        // covers x 270 to 310 and y 12 to 88, reaching half a handle past the ruler's end.
        scalableRegion.addRect(
            RectF(
                measureDeviceOrigin.x + measureDeviceSize.x - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.defaultTouchableSize
                ) / 2,
                measureDeviceOrigin.y + view.getDimension(R.dimen.rulerMargin) + view.getDimension(
                    R.dimen.paintHeight
                ) / 2,
                measureDeviceOrigin.x + measureDeviceSize.x - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.defaultTouchableSize
                ) / 2 + view.getDimension(R.dimen.defaultTouchableSize),
                measureDeviceOrigin.y + measureDeviceSize.y - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.paintHeight
                ) / 2
            ), Path.Direction.CW
        )
        scalableRegion.close()

        return scalableRegion
    }
}

/*
 * Builds the overall hit area for the ruler body. It takes the height between the two edge bands
 * and the length of the ruler line, widened by half a defaultTouchableSize at each end.
 */
package com.talsarex.ruler.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.ruler.view.RulerView

class RulerTouchableRegion(private val view: RulerView) : ViewPathTouchRegion(view) {

    override fun buildPath(): Path {
        val measureDeviceSize = view.viewSize

        val measureDeviceOrigin = view.leftTop
        val touchableRegion = Path()

        // With size 300x100, rulerMargin 10, defaultTouchableSize 40 and paintHeight 4 it spans x
        // -10 to 310 and y 12 to 88. That is exactly the union of the left handle, the movable
        // area and the right handle.
        touchableRegion.addRect(
            RectF(
                measureDeviceOrigin.x + view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.defaultTouchableSize
                ) / 2,
                measureDeviceOrigin.y + view.getDimension(R.dimen.rulerMargin) + view.getDimension(
                    R.dimen.paintHeight
                ) / 2,
                measureDeviceOrigin.x + measureDeviceSize.x - view.getDimension(R.dimen.rulerMargin) + view.getDimension(
                    R.dimen.defaultTouchableSize
                ) / 2,
                measureDeviceOrigin.y + measureDeviceSize.y - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.paintHeight
                ) / 2
            ), Path.Direction.CW
        )

        return touchableRegion
    }
}

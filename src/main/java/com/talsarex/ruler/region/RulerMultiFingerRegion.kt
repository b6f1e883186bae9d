/*
 * Builds the area between the two edge bands across the full length of the ruler line, without the
 * half-handle overhang that the touchable region adds at each end.
 */
package com.talsarex.ruler.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.ruler.view.RulerView

class RulerMultiFingerRegion(private val view: RulerView) : ViewPathTouchRegion(view) {

    override fun buildPath(): Path {
        val measureDeviceSize = view.viewSize

        val measureDeviceOrigin = view.leftTop
        val path = Path()

        // With size 300x100, rulerMargin 10 and paintHeight 4 it spans x 10 to 290 and y 12 to 88.
        // That covers the movable region plus the inner halves of both end handles.
        path.addRect(
            RectF(
                measureDeviceOrigin.x + view.getDimension(R.dimen.rulerMargin),
                measureDeviceOrigin.y + view.getDimension(R.dimen.rulerMargin) + view.getDimension(
                    R.dimen.paintHeight
                ) / 2,
                measureDeviceOrigin.x + measureDeviceSize.x - view.getDimension(R.dimen.rulerMargin),
                measureDeviceOrigin.y + measureDeviceSize.y - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.paintHeight
                ) / 2
            ), Path.Direction.CW
        )

        return path
    }
}

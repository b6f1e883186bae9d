/*
 * Builds the drag area for moving the ruler. Its x range starts and ends half a
 * defaultTouchableSize inside the ruler line, exactly where the left and right scalable strips
 * stop, so the three regions meet without overlapping.
 */
package com.talsarex.ruler.region

import android.graphics.Path
import android.graphics.RectF

import com.talsarex.R
import com.talsarex.common.regionbase.ViewPathTouchRegion
import com.talsarex.ruler.view.RulerView

class RulerMovableRegion(private val view: RulerView) : ViewPathTouchRegion(view) {

    override fun buildPath(): Path {
        val measureDeviceSize = view.viewSize

        val measureDeviceOrigin = view.leftTop
        val movableRegion = Path()

        // With size 300x100, rulerMargin 10, defaultTouchableSize 40 and paintHeight 4 it spans x
        // 30 to 270 and y 12 to 88.
        movableRegion.addRect(
            RectF(
                measureDeviceOrigin.x + view.getDimension(R.dimen.rulerMargin) + view.getDimension(R.dimen.defaultTouchableSize) / 2,
                measureDeviceOrigin.y + view.getDimension(R.dimen.rulerMargin) + view.getDimension(R.dimen.paintHeight) / 2,
                measureDeviceOrigin.x + measureDeviceSize.x - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.defaultTouchableSize
                ) / 2,
                measureDeviceOrigin.y + measureDeviceSize.y - view.getDimension(R.dimen.rulerMargin) - view.getDimension(
                    R.dimen.paintHeight
                ) / 2
            ), Path.Direction.CW
        )

        return movableRegion
    }
}

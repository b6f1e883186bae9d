/*
 * Counterpart of the bottom edge for the ruler's top edge. The band, base point and endpoints all
 * sit on the line y = top + rulerMargin and run horizontally from rulerMargin to width -
 * rulerMargin. The band stays in local coordinates, while each point is mapped through viewMatrix
 * before it is returned, and the base point matches the first endpoint.
 */
package com.talsarex.ruler.adjuster

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.StraightLineAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView

class RulerAdjustableRegionTop(view: IMeasureDeviceView) : StraightLineAdjustableRegionBase(view) {

    override fun buildPath(): Path {
        val view = measureView
        val size = view.viewSize
        val position = view.leftTop

        val rulerRegion = Path()

        val left = position.x + view.getDimension(R.dimen.rulerMargin)
        // Band centred on the top edge line; with leftTop (0, 0), rulerMargin 10 and paintHeight 4
        // it spans y 8 to 12.
        val top = position.y + view.getDimension(R.dimen.rulerMargin) - view.getDimension(R.dimen.paintHeight) / 2
        val right = position.x + size.x - view.getDimension(R.dimen.rulerMargin)
        val bottom = position.y + view.getDimension(R.dimen.rulerMargin) + view.getDimension(R.dimen.paintHeight) / 2
        rulerRegion.addRect(RectF(left, top, right, bottom), Path.Direction.CW)

        return rulerRegion
    }

    /**
     * Same rule as the bottom edge: true for angles above 90 up to 270 inclusive, and false at
     * exactly 90.
     */
    override fun isFlipped(angleOfRotation: Float): Boolean {
        return angleOfRotation > 90 && angleOfRotation <= 270
    }

    override fun getBasePoint(): PointF {
        val view = measureView
        val viewPosition = view.leftTop
        val margin = view.getDimension(R.dimen.rulerMargin)
        val basePoint = PointF(viewPosition.x, viewPosition.y)
        // Offsetting by the margin on both axes gives the left end of the top line, the same point
        // getFirstEndpoint builds.
        basePoint.offset(margin, margin)

        mapPoint(view.viewMatrix, basePoint)

        return basePoint
    }

    override fun getFirstEndpoint(): PointF {
        val view = measureView
        val viewPosition = view.leftTop
        val firstEndpoint = PointF(
            viewPosition.x + view.getDimension(R.dimen.rulerMargin),
            viewPosition.y + view.getDimension(R.dimen.rulerMargin)
        )

        mapPoint(view.viewMatrix, firstEndpoint)

        return firstEndpoint
    }

    override fun getSecondEndpoint(): PointF {
        val view = measureView
        val viewSize = view.viewSize
        val viewPosition = view.leftTop
        val secondEndpoint = PointF(
            viewPosition.x + viewSize.x - view.getDimension(R.dimen.rulerMargin),
            viewPosition.y + view.getDimension(R.dimen.rulerMargin)
        )

        mapPoint(view.viewMatrix, secondEndpoint)

        return secondEndpoint
    }
}

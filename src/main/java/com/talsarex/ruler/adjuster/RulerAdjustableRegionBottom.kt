/*
 * Describes the ruler edge along the bottom of the view as an adjustable straight line. It
 * provides a thin band for hit-testing, plus a base point and two endpoints on the line y = top +
 * height - rulerMargin. The band is built in local coordinates from leftTop and viewSize. The
 * three points are each passed through mapPoint with viewMatrix before being returned. Before
 * mapping, the base point is the same point as the first endpoint.
 */
package com.talsarex.ruler.adjuster

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.StraightLineAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView

class RulerAdjustableRegionBottom(view: IMeasureDeviceView) : StraightLineAdjustableRegionBase(view) {

    override fun buildPath(): Path {
        val view = measureView
        val size = view.viewSize
        val position = view.leftTop

        val rulerRegion = Path()

        val left = position.x + view.getDimension(R.dimen.rulerMargin)
        // The band is centred on the bottom edge line and is paintHeight thick; with leftTop (0,
        // 0), height 100, rulerMargin 10 and paintHeight 4, top is 88 and bottom is 92.
        val top = position.y + size.y - view.getDimension(R.dimen.rulerMargin) - view.getDimension(R.dimen.paintHeight) / 2
        val right = position.x + size.x - view.getDimension(R.dimen.rulerMargin)
        val bottom = position.y + size.y - view.getDimension(R.dimen.rulerMargin) + view.getDimension(R.dimen.paintHeight) / 2
        rulerRegion.addRect(RectF(left, top, right, bottom), Path.Direction.CW)

        return rulerRegion
    }

    /**
     * True only for angles above 90 up to and including 270: 180 and 270 give true, while 90 and 0
     * give false.
     */
    override fun isFlipped(angleOfRotation: Float): Boolean {
        return angleOfRotation > 90 && angleOfRotation <= 270
    }

    override fun getBasePoint(): PointF {
        val view = measureView
        val margin = view.getDimension(R.dimen.rulerMargin)
        val viewPosition = view.leftTop
        // The y offset is negative because the point is first moved up by the margin and then down
        // by the full height, which ends at y = top + height - rulerMargin.
        val marginOffset = PointF(margin, -margin)
        val basePoint = PointF(viewPosition.x, viewPosition.y)
        basePoint.offset(marginOffset.x, marginOffset.y)
        val vectorOfLine = PointF(0f, view.viewSize.y.toFloat())
        basePoint.offset(vectorOfLine.x, vectorOfLine.y)

        mapPoint(view.viewMatrix, basePoint)

        return basePoint
    }

    override fun getFirstEndpoint(): PointF {
        val view = measureView
        val viewSize = view.viewSize
        val viewPosition = view.leftTop
        val firstEndpoint = PointF(
            viewPosition.x + view.getDimension(R.dimen.rulerMargin),
            viewPosition.y + viewSize.y - view.getDimension(R.dimen.rulerMargin)
        )

        mapPoint(view.viewMatrix, firstEndpoint)

        return firstEndpoint
    }

    /**
     * Right end of the bottom line, at x = left + width - rulerMargin; with leftTop (0, 0), size
     * 300x100 and rulerMargin 10 it is (290, 90) before mapping.
     */
    override fun getSecondEndpoint(): PointF {
        val view = measureView
        val viewSize = view.viewSize
        val viewPosition = view.leftTop
        val secondEndpoint = PointF(
            viewPosition.x + viewSize.x - view.getDimension(R.dimen.rulerMargin),
            viewPosition.y + viewSize.y - view.getDimension(R.dimen.rulerMargin)
        )

        mapPoint(view.viewMatrix, secondEndpoint)

        return secondEndpoint
    }
}

/*
 * Defines the setsquare's left slanted edge, from the top-left corner down to the bottom apex, as
 * a touch band and two endpoints. buildPath outlines that band in unmapped view coordinates. The
 * endpoint and base-point getters map their corners through the view matrix. isFlipped and
 * getAngle adjust the inherited angle handling for this edge.
 */
package com.talsarex.setsquare.adjuster

import android.graphics.Path
import android.graphics.PointF
import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.StraightLineAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView

class SetsquareAdjustableRegionLeft (view: IMeasureDeviceView) : StraightLineAdjustableRegionBase(view) {

    override fun buildPath(): Path {
        val rect = measureView
        val lt = rect.getLeftTop()
        val size = rect.getViewSize()

        // Corner offset of the band along the 45 degree edge
        val t = rect.getDimension(R.dimen.paintHeight) / (2 * Math.sqrt(2.0)).toFloat()

        // Shifting a corner by (t, -t) or (-t, t) moves it perpendicular to a 45 degree edge by
        // t·√2, which is paintHeight / 2. For example, with paintHeight 20, t ≈ 7.07 and the band
        // reaches 10 on each side of the edge. The edge is at exactly 45 degrees when size.y
        // equals margin + size.x / 2, which is the relation computeScaledSize keeps.
        val path = Path()
        path.moveTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin) + t,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) - t
        )
        path.lineTo(
            lt.x + size.x / 2.0f + t,
            lt.y + size.y - rect.getDimension(R.dimen.setsquareMargin) - t
        )
        path.lineTo(
            lt.x + size.x / 2.0f - t,
            lt.y + size.y - rect.getDimension(R.dimen.setsquareMargin) + t
        )
        path.lineTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin) - t,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) + t
        )
        path.close()
        return path
    }

    override fun isFlipped(angle: Float) = angle > 45f && angle <= 225f

    /**
     * This is the same margin-inset top-left corner that getFirstEndpoint returns, so the base
     * point sits at the first endpoint.
     */
    override fun getBasePoint() = PointF(measureView.getLeftTop().x, measureView.getLeftTop().y).apply {
        offset(
            measureView.getDimension(R.dimen.setsquareMargin),
            measureView.getDimension(R.dimen.setsquareMargin)
        )
        mapPoint(measureView.getViewMatrix(), this)
    }

    override fun getFirstEndpoint() =
        PointF(
            measureView.getLeftTop().x + measureView.getDimension(R.dimen.setsquareMargin),
            measureView.getLeftTop().y + measureView.getDimension(R.dimen.setsquareMargin)
        ).apply { mapPoint(measureView.getViewMatrix(), this) }

    override fun getSecondEndpoint() =
        PointF(
            measureView.getLeftTop().x + measureView.getViewSize().x / 2,
            measureView.getLeftTop().y + measureView.getViewSize().y - measureView.getDimension(R.dimen.setsquareMargin)
        ).apply { mapPoint(measureView.getViewMatrix(), this) }

    override fun getAngle(angle: Float) = (angle + 45.0)
}

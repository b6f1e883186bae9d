/*
 * Defines the setsquare's right slanted edge, from the bottom apex up to the top-right corner, as
 * a touch band and two endpoints. It mirrors the left edge across the vertical centre line.
 * buildPath outlines the band in unmapped view coordinates, and the getters map their points
 * through the view matrix.
 */
package com.talsarex.setsquare.adjuster

import android.graphics.Path
import android.graphics.PointF
import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.StraightLineAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView

class SetsquareAdjustableRegionRight (view: IMeasureDeviceView) : StraightLineAdjustableRegionBase(view) {

    override fun buildPath(): Path {
        val rect = measureView
        val lt = rect.getLeftTop()
        val size = rect.getViewSize()
        // Corner offset of the band along the 45 degree edge
        val t = rect.getDimension(R.dimen.paintHeight) / (2 * Math.sqrt(2.0)).toFloat()

        // This edge runs down and to the left, so the corners shift by (t, t) and (-t, -t). That
        // still keeps them paintHeight / 2 from the edge.
        val path = Path()
        path.moveTo(
            lt.x + size.x - rect.getDimension(R.dimen.setsquareMargin) + t,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) + t
        )
        path.lineTo(
            lt.x + size.x / 2.0f + t,
            lt.y + size.y - rect.getDimension(R.dimen.setsquareMargin) + t
        )
        path.lineTo(
            lt.x + size.x / 2.0f - t,
            lt.y + size.y - rect.getDimension(R.dimen.setsquareMargin) - t
        )
        path.lineTo(
            lt.x + size.x - rect.getDimension(R.dimen.setsquareMargin) - t,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) - t
        )
        path.close()
        return path
    }

    /**
     * The edge is unflipped only for angles in (135, 315]. An angle of exactly 135 counts as
     * flipped.
     */
    override fun isFlipped(angle: Float) = angle <= 135 || angle > 315

    /**
     * Computes leftTop + (-margin, margin) + (size.x, 0), which is the top-right corner that
     * getSecondEndpoint also returns. Here the base point is therefore the second endpoint rather
     * than the first.
     */
    override fun getBasePoint() =
        PointF(-measureView.getDimension(R.dimen.setsquareMargin), measureView.getDimension(R.dimen.setsquareMargin)).let {
            val lt = measureView.getLeftTop()
            PointF(lt.x, lt.y).apply {
                offset(it.x, it.y)
                offset(measureView.getViewSize().x.toFloat(), 0f)
                mapPoint(measureView.getViewMatrix(), this)
            }
        }

    /**
     * The endpoints are ordered with the bottom apex first, the reverse of the left edge, where
     * the top corner comes first.
     */
    override fun getFirstEndpoint() =
        PointF(
            measureView.getLeftTop().x + measureView.getViewSize().x / 2,
            measureView.getLeftTop().y + measureView.getViewSize().y - measureView.getDimension(R.dimen.setsquareMargin)
        ).apply { mapPoint(measureView.getViewMatrix(), this) }

    override fun getSecondEndpoint() =
        PointF(
            measureView.getLeftTop().x + measureView.getViewSize().x - measureView.getDimension(R.dimen.setsquareMargin),
            measureView.getLeftTop().y + measureView.getDimension(R.dimen.setsquareMargin)
        ).apply { mapPoint(measureView.getViewMatrix(), this) }

    override fun getAngle(angle: Float) = (angle + 135.0)
}

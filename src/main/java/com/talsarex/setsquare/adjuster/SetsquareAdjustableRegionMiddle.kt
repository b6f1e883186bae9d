/*
 * Defines the setsquare's top edge, between its two margin-inset corners, as a touch band and two
 * endpoints. buildPath outlines the band in unmapped view coordinates, while the getters map their
 * corners through the view matrix. Unlike the slanted edges, this class does not override
 * getAngle.
 */
package com.talsarex.setsquare.adjuster

import android.graphics.Path
import android.graphics.PointF
import com.evnenor.utility.mapPoint
import com.talsarex.R
import com.talsarex.common.adjuster.StraightLineAdjustableRegionBase
import com.talsarex.common.interfaces.IMeasureDeviceView

class SetsquareAdjustableRegionMiddle (view: IMeasureDeviceView) : StraightLineAdjustableRegionBase(view) {

    override fun buildPath(): Path {
        val rect = measureView
        val lt = rect.getLeftTop()
        val size = rect.getViewSize()

        // The band is paintHeight tall and centred on the edge. Above the edge it is a plain
        // rectangle. Below the edge it is a trapezoid whose ends slope at 45 degrees, so they meet
        // the bands of the slanted edges. For example, with margin 20 and paintHeight 20, the top
        // side lies at y = 10. The lower side lies at y = 30 and runs from x = 30 to size.x - 30.
        val path = Path()
        path.moveTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin),
            lt.y + rect.getDimension(R.dimen.setsquareMargin) - rect.getDimension(R.dimen.paintHeight) / 2.0f
        )
        path.lineTo(
            lt.x + size.x - rect.getDimension(R.dimen.setsquareMargin),
            lt.y + rect.getDimension(R.dimen.setsquareMargin) - rect.getDimension(R.dimen.paintHeight) / 2.0f
        )
        path.lineTo(
            lt.x + size.x - rect.getDimension(R.dimen.setsquareMargin),
            lt.y + rect.getDimension(R.dimen.setsquareMargin)
        )
        path.lineTo(
            lt.x + size.x - rect.getDimension(R.dimen.setsquareMargin) - rect.getDimension(R.dimen.paintHeight) / 2.0f,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) + rect.getDimension(R.dimen.paintHeight) / 2.0f
        )
        path.lineTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin) + rect.getDimension(R.dimen.paintHeight) / 2.0f,
            lt.y + rect.getDimension(R.dimen.setsquareMargin) + rect.getDimension(R.dimen.paintHeight) / 2.0f
        )
        // The path returns to the left corner on the edge line before closing, so the left bevel
        // runs from the lower side back up to the edge.
        path.lineTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin),
            lt.y + rect.getDimension(R.dimen.setsquareMargin)
        )
        path.lineTo(
            lt.x + rect.getDimension(R.dimen.setsquareMargin),
            lt.y + rect.getDimension(R.dimen.setsquareMargin) - rect.getDimension(R.dimen.paintHeight) / 2.0f
        )
        path.close()
        return path
    }

    /**
     * The flipped range is half-open, (90, 270]: an angle of exactly 90 stays unflipped, and
     * exactly 270 counts as flipped.
     */
    override fun isFlipped(angle: Float) = angle > 90f && angle <= 270f

    /**
     * Like the left edge, the base point here is the top-left corner that getFirstEndpoint also
     * returns.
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
            measureView.getLeftTop().x + measureView.getViewSize().x - measureView.getDimension(R.dimen.setsquareMargin),
            measureView.getLeftTop().y + measureView.getDimension(R.dimen.setsquareMargin)
        ).apply { mapPoint(measureView.getViewMatrix(), this) }
}

package com.talsarex.protractor.adjuster

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.talsarex.R
import com.talsarex.common.adjuster.ArcTouchAdjuster
import com.talsarex.common.adjuster.MeasureDeviceAdjustableRegionBase
import com.talsarex.protractor.view.ProtractorView

/**
 * The whole disc of a full-circle protractor; touches on it are snapped onto the circle that
 * shapes are drawn along.
 */
class ProtractorCircleAdjustableRegion(@JvmField val protractorView: ProtractorView) :
    MeasureDeviceAdjustableRegionBase(protractorView) {

    override fun adjustPoint(x: Float, y: Float): PointF =
        ArcTouchAdjuster(protractorCenterInParent(protractorView), protractorView.drawRadius).adjustPoint(x, y)

    override fun buildPath(): Path = Path().apply {
        addArc(protractorArcBounds(protractorView), 0f, 360f)
    }
}

/** The protractor's rotation center in its parent's coordinates. */
internal fun protractorCenterInParent(view: ProtractorView): PointF {
    val center = floatArrayOf(view.rotationCenter.x, view.rotationCenter.y)
    view.getViewMatrix().mapPoints(center)
    return PointF(view.left + center[0], view.top + center[1])
}

/** Bounds of the protractor's scale, inset by its margin, in view coordinates. */
internal fun protractorArcBounds(view: ProtractorView): RectF {
    val margin = view.getDimension(R.dimen.protractorMargin)
    val size = view.getViewSize()
    return RectF(margin, margin, size.x - margin, size.y - margin)
}

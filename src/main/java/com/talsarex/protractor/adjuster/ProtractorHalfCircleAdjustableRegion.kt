package com.talsarex.protractor.adjuster

import android.graphics.Path
import android.graphics.PointF
import com.talsarex.common.adjuster.ArcTouchAdjuster
import com.talsarex.common.adjuster.MeasureDeviceAdjustableRegionBase
import com.talsarex.protractor.view.ProtractorView

/**
 * The upper half disc of a half-circle protractor; touches on it are snapped onto the arc that
 * shapes are drawn along.
 */
class ProtractorHalfCircleAdjustableRegion(@JvmField val protractorView: ProtractorView) :
    MeasureDeviceAdjustableRegionBase(protractorView) {

    override fun adjustPoint(x: Float, y: Float): PointF =
        ArcTouchAdjuster(protractorCenterInParent(protractorView), protractorView.drawRadius).adjustPoint(x, y)

    // A negative sweep from 3 o'clock traces the upper half; the region fills it up to the
    // diameter.
    override fun buildPath(): Path = Path().apply {
        addArc(protractorArcBounds(protractorView), 0f, -180f)
        close()
    }
}

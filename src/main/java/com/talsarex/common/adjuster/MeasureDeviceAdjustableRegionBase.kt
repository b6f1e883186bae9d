/*
 * Base for adjustable regions of a measuring view: the view is cast to an Android View for the
 * path region and returned for per-view matching.
 */
package com.talsarex.common.adjuster

import android.view.View
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.regionbase.ViewPathTouchRegion

abstract class MeasureDeviceAdjustableRegionBase(@JvmField val measureView: IMeasureDeviceView) :
    ViewPathTouchRegion(measureView as View), IAdjustableTouchRegion {
    override fun getMeasureView(): IMeasureDeviceView = measureView
}

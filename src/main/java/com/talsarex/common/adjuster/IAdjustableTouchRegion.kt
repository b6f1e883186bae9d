/*
 * A hit-testable, point-adjusting region that also reports which measuring view owns it.
 */
package com.talsarex.common.adjuster

import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.interfaces.ITouchRegion

interface IAdjustableTouchRegion : ITouchRegion, IPointAdjuster {

    fun getMeasureView(): IMeasureDeviceView
}

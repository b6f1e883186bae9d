/*
 * Detector that claims a pointer when it lands on any of the view's adjustable regions; all
 * pointer ownership and event forwarding come from BaseMeasureDeviceDetector.
 */
package com.talsarex.common.touchdetectors

import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.view.MeasureDeviceView

class MeasureDeviceEdgeTouchDetector(
    private val measureDeviceView: MeasureDeviceView,
    override val multiFingerPointerManager: MultiFingerPointerManager,
) : BaseMeasureDeviceDetector(
    measureDeviceView = measureDeviceView,
    multiFingerPointerManager = multiFingerPointerManager,
) {

    override val measureView: IMeasureDeviceView
        get() = measureDeviceView

    /**
     * An empty adjustableRegions list makes every touch miss.
     */
    override fun isTouchingRegion(x: Float, y: Float): Boolean =
        measureDeviceView.adjustableRegions.any { it.contains(x, y) }
}

/*
 * Detector that claims a pointer when it lands on any of the view's touchable regions, reusing
 * BaseMeasureDeviceDetector's pointer bookkeeping.
 */
package com.talsarex.common.touchdetectors

import com.talsarex.common.helpers.MultiFingerPointerManager
import com.talsarex.common.interfaces.IMeasureDeviceView
import com.talsarex.common.view.MeasureDeviceView

class MeasureDeviceTouchDetector(
    private val measureDeviceView: MeasureDeviceView,
    override val multiFingerPointerManager: MultiFingerPointerManager,
) : BaseMeasureDeviceDetector(
    measureDeviceView = measureDeviceView,
    multiFingerPointerManager = multiFingerPointerManager,
) {

    override val measureView: IMeasureDeviceView
        get() = measureDeviceView

    /**
     * Public here, so callers outside the class hierarchy can hit-test the touchable regions; an
     * empty list never matches.
     */
    public override fun isTouchingRegion(x: Float, y: Float): Boolean =
        measureDeviceView.touchableRegions.any { it.contains(x, y) }
}

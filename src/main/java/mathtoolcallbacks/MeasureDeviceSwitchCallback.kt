package mathtoolcallbacks

import android.view.MotionEvent
import com.evnenor.tools.mathtools.MathToolsController

/**
 * Touch handler of a measure device's detectors: ruler (index 0), set square (2), compass (4) and
 * protractor (8) hand each event on the device to the math tools controller. Index 5 is the tap
 * on a device's rotate button (RotationButtonGestureListener): nothing tells what it does, so it
 * has no body.
 */
class MeasureDeviceSwitchCallback(
    private val controller: MathToolsController,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0, 2, 4, 8 -> controller.processEvent(value as MotionEvent?)
        }
    }
}

package mathtoolcallbacks

import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.view.MeasureDeviceView

/**
 * Filter of a ruler (index 1), set square (3), compass (7) or protractor (9): true while a
 * pointer snaps to one of the device's regions, so that the device's body does not take the
 * touch.
 */
class MeasureDeviceActiveCallback(
    private val controller: MathToolsController,
    private val index: Int
) : (MeasureDeviceView) -> Boolean {

    override fun invoke(view: MeasureDeviceView): Boolean = when (index) {
        1, 3, 7, 9 -> controller.adjustManager.hasActiveRegionsFor(view)
        else -> throw IllegalStateException("no device filter of index $index")
    }
}

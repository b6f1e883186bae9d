package mathtoolcallbacks

import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.adjuster.IAdjustableTouchRegion

/**
 * Assign listener of the toolbar adapter of a compass (index 2) or protractor (index 4): the
 * pointer that went down on adjustable regions of the device snaps to the first of them.
 */
class MeasureDeviceAssignCallback(
    private val controller: MathToolsController,
    private val index: Int
) : (Int, List<IAdjustableTouchRegion>) -> Boolean {

    override fun invoke(pointId: Int, regions: List<IAdjustableTouchRegion>): Boolean = when (index) {
        2, 4 -> assignRegion(controller, pointId, regions)
        else -> throw IllegalStateException("no region callback of index $index")
    }
}

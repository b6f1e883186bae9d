package mathtoolcallbacks

import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.adjuster.IAdjustableTouchRegion

/**
 * Region handler of a ruler (index 0) or set square (index 1): the pointer that went down on
 * adjustable regions snaps to the first of them.
 */
class MeasureAdjusterCallback(
    private val controller: MathToolsController,
    private val index: Int
) : (Int, List<IAdjustableTouchRegion>) -> Boolean {

    override fun invoke(pointId: Int, regions: List<IAdjustableTouchRegion>): Boolean = when (index) {
        0, 1 -> assignRegion(controller, pointId, regions)
        else -> throw IllegalStateException("no region callback of index $index")
    }
}

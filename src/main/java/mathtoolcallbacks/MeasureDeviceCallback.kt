package mathtoolcallbacks

import android.graphics.RectF
import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.adjuster.IAdjustableTouchRegion

/**
 * Callbacks of the measure devices that the math tools controller answers. Index 0 (ruler),
 * 1 (compass) and 3 (protractor): the bounds a device's positioner keeps it within. Index 2
 * (compass) and 4 (protractor): hands the pointer that went down on adjustable regions of the
 * device to the first of them, so that its points snap to that edge.
 */
class MeasureDeviceCallback(
    private val controller: MathToolsController,
    private val index: Int
) : () -> RectF, (Int, List<IAdjustableTouchRegion>) -> Boolean {

    override fun invoke(): RectF = when (index) {
        0, 1, 3 -> controller.getDrawableBounds()
        else -> throw IllegalStateException("no bounds callback of index $index")
    }

    override fun invoke(pointId: Int, regions: List<IAdjustableTouchRegion>): Boolean = when (index) {
        2, 4 -> assignRegion(controller, pointId, regions)
        else -> throw IllegalStateException("no region callback of index $index")
    }
}

/**
 * Records the first region as the one the pointer snaps to; false when the pointer is on none.
 */
internal fun assignRegion(
    controller: MathToolsController,
    pointId: Int,
    regions: List<IAdjustableTouchRegion>
): Boolean {
    val region = regions.firstOrNull() ?: return false
    controller.adjustManager.regionsByPointId[pointId] = region
    return true
}

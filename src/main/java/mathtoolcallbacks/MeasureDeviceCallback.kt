package mathtoolcallbacks

import android.graphics.RectF
import com.evnenor.tools.mathtools.MathToolsController
import com.talsarex.common.adjuster.IAdjustableTouchRegion

/**
 * Bounds that the positioner of a ruler (index 0), compass (index 1) or protractor (index 3)
 * keeps the device within: the math tools controller's drawable bounds.
 */
class MeasureDeviceCallback(
    private val controller: MathToolsController,
    private val index: Int
) : () -> RectF {

    override fun invoke(): RectF = when (index) {
        0, 1, 3 -> controller.getDrawableBounds()
        else -> throw IllegalStateException("no bounds callback of index $index")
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

package mathtoolcallbacks

import android.view.MotionEvent
import com.evnenor.tools.mathtools.MathToolsController

/**
 * Event callback of the adjuster events adapter of a compass (index 2) or protractor (index 3):
 * every device redraws the snapped points of the pointers adjusting its regions.
 */
class MeasureAdjusterEventCallback(
    private val controller: MathToolsController,
    private val index: Int
) : (MotionEvent, Any?) -> Unit {

    override fun invoke(event: MotionEvent, data: Any?) {
        when (index) {
            2, 3 -> for (measureController in controller.measureControllers) {
                measureController.updatePointers(event, controller.adjustManager.regionsByPointId)
            }
            else -> throw IllegalStateException("no adjuster event callback of index $index")
        }
    }
}

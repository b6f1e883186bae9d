package mathtoolcallbacks

import com.evnenor.tools.mathtools.ProtractorAdjusterEventsAdapter
import com.talsarex.common.adjuster.IAdjustableTouchRegion
import com.talsarex.common.view.MeasureDeviceView

/**
 * Region handler of a compass (index 0) or protractor (index 1) with a toolbar: of the regions
 * under a pointer that went down, those of this device are handed to the assign listener.
 * The adjuster events adapter and the device filter are taken as the callers pass them; nothing
 * hands this adapter a touch event, so it does not use them.
 */
class MeasureDeviceToolbarAdapter(
    adapter: ProtractorAdjusterEventsAdapter,
    private val assignListener: (Int, List<IAdjustableTouchRegion>) -> Boolean,
    closeListener: (MeasureDeviceView) -> Boolean,
    private val deviceView: MeasureDeviceView,
    private val index: Int
) : (Int, List<IAdjustableTouchRegion>) -> Boolean {

    override fun invoke(pointId: Int, regions: List<IAdjustableTouchRegion>): Boolean = when (index) {
        0, 1 -> assignListener(pointId, regions.filter { it.getMeasureView() === deviceView })
        else -> throw IllegalStateException("no toolbar adapter of index $index")
    }
}

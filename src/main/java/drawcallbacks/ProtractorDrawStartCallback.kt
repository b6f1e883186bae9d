package drawcallbacks

import com.talsarex.R
import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.protractor.view.ProtractorView

/**
 * Runs as a protractor shape starts (index 10): the shape is drawn along the protractor's edge,
 * half its current width inside the margin, so a resized protractor draws at its new size.
 */
class ProtractorDrawStartCallback(private val index: Int) : (IDeviceViewDraw) -> Unit {

    override fun invoke(deviceView: IDeviceViewDraw) {
        when (index) {
            10 -> {
                val protractor = deviceView as ProtractorView
                protractor.drawRadius = protractor.getViewSize().x / 2f -
                        protractor.resources.getDimensionPixelSize(R.dimen.protractorMargin)
            }
            else -> throw IllegalStateException("no draw callback of index $index")
        }
    }
}

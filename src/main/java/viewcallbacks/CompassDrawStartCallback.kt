package viewcallbacks

import com.talsarex.common.draw.interfaces.IDeviceViewDraw
import com.talsarex.compass.view.CompassView

/**
 * Runs as a compass shape starts (index 18): the circle is drawn with the radius the compass
 * arms are opened to at that moment.
 */
class CompassDrawStartCallback(private val compassView: CompassView, private val index: Int) : (IDeviceViewDraw) -> Unit {

    override fun invoke(deviceView: IDeviceViewDraw) {
        when (index) {
            18 -> compassView.drawRadius = compassView.armDistance.toFloat()
            else -> throw IllegalStateException("no draw callback of index $index")
        }
    }
}

package callbacks

import android.view.View
import com.evnenor.tools.followme.DisappearingAlert

/**
 * Layout listener of an alert's frame. Index 14: when the frame's width changes, the alert's
 * width is set again from the new bounds.
 */
class AlertLayoutChangeListener(private val alert: DisappearingAlert, private val index: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        when (index) {
            14 -> if (right - left != oldRight - oldLeft) {
                alert.updateWidth(left, right)
            }
        }
    }
}

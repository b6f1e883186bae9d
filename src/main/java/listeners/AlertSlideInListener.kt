package listeners

import android.view.View
import com.evnenor.gui.AnchorPositioner
import com.evnenor.tools.followme.DisappearingAlert

/**
 * Position listener of a shown alert. Index 19: once the alert content has a real size, the
 * positioner is released and the content slides in from above the container to the position the
 * alert computes.
 */
class AlertSlideInListener(
    private val positioner: AnchorPositioner,
    private val view: View,
    private val alert: DisappearingAlert,
    private val index: Int
) : AnchorPositioner.IOnPositionChangeListener {

    override fun onPositionChanged(anchorView: View, left: Int, top: Int, right: Int, bottom: Int) {
        when (index) {
            19 -> if (bottom - top > 0 && right - left > 0) {
                positioner.destroy()
                view.post { slideIn() }
            }
        }
    }

    private fun slideIn() {
        // An alert dismissed while it waited for its size does not slide in.
        if (!alert.shown) return
        val position = alert.computePosition()
        view.translationX = position.x.toFloat()
        view.translationY = -view.bottom.toFloat()
        view.alpha = 1f
        view.animate()
            .translationY(position.y.toFloat())
            .setDuration(300)
            .start()
    }
}

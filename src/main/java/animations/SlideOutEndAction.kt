package animations

import android.view.View
import com.evnenor.tools.followme.DisappearingAlert

/**
 * Runs when an alert has slid out: hides its view, puts it back in place for the next showing and
 * takes the alert out of its container.
 */
class SlideOutEndAction(private val view: View, private val alert: DisappearingAlert) : Runnable {
    override fun run() {
        view.visibility = View.INVISIBLE
        view.translationY = 0f
        alert.removeFromContainer()
    }
}

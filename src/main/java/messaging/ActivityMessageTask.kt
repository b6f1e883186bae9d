package messaging

import android.app.Activity
import com.evnenor.gui.dialogs.DialogFactory

/**
 * Posted to the main thread by DialogFactory's message helpers (indexes 0, 1 and 2): shows the
 * message in a dialog with an OK button on the given activity.
 */
class ActivityMessageTask(
    private val activity: Activity,
    private val message: String,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0, 1, 2 -> DialogFactory.showPositiveDialog(activity, null, message, null)
        }
    }
}

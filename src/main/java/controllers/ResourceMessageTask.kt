package controllers

import android.app.Activity
import com.evnenor.gui.dialogs.DialogFactory

/**
 * Shows the string resource as a message dialog on the given activity; posted to its UI thread
 * by DialogFactory.showResourceOnUiThread.
 */
class ResourceMessageTask(
    private val resId: Int,
    private val selector: Int,
    private val activity: Activity
) : Runnable {
    override fun run() {
        DialogFactory.showPositiveDialog(activity, null, activity.getString(resId), null)
    }
}

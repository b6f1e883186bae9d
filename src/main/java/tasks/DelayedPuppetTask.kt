package tasks

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.evnenor.analytics.ErrorData
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.gui.dialogs.SpicyErrorInfoDialog

/**
 * Posted to the main looper by DialogFactory.postErrorDialog (index 8): shows the error in a
 * SpicyErrorInfoDialog on the given fragment manager, or on the current activity's when none is
 * given. A null error shows nothing; the dismiss listener is attached to the shown dialog.
 */
class DelayedPuppetTask(
    private val fragmentManager: FragmentManager?,
    private val data: ErrorData?,
    private val dismissListener: DialogInterface.OnDismissListener?,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            8 -> {
                val errorData = data ?: return
                val manager = fragmentManager
                    ?: (ActivityInterfaceProvider.getInstance().activity as? FragmentActivity)?.supportFragmentManager
                    ?: return
                val dialog = SpicyErrorInfoDialog.show(manager, errorData)
                if (dialog != null && dismissListener != null) {
                    dialog.setOnDismissListener(dismissListener)
                }
            }
        }
    }
}

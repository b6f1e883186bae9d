package activitycallbacks

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.drawingtool.DrawingAutoGroupAlert

/**
 * Runs an action on the activity. Index 2: the drawing tool has grouped new drawings for the
 * first time; the auto-group alert is shown once in the workspace, then the preference is cleared.
 */
class ActivityClickListener(private val activity: FragmentActivity, private val index: Int) : () -> Unit {

    override fun invoke() {
        when (index) {
            2 -> {
                val preferences = ApplicationPreferences.getInstance()
                if (preferences.showDrawingAutoGroupAlert) {
                    activity.findViewById<ViewGroup>(R.id.jw)?.let { workspace ->
                        DrawingAutoGroupAlert(activity, workspace).showAlert()
                        preferences.setShowDrawingAutoGroupAlert(false)
                    }
                }
            }
            else -> throw IllegalStateException("no activity action of index $index")
        }
    }
}

/*
 * Recomputes the control bar width in pixels on each configuration change and hands it to a
 * BarsLayoutManager; until setBarsLayoutManager has been called, configuration changes are
 * silently ignored.
 */
package com.weltaren.animationscreen.configurationchange

import android.content.res.Configuration
import android.util.TypedValue
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.workspaces.BarsLayoutManager

class ConfigurationChangeController : IConfigurationChangeController {

    private var barsLayoutManager: BarsLayoutManager? = null

    override fun setBarsLayoutManager(manager: BarsLayoutManager) {
        barsLayoutManager = manager
    }

    override fun onConfigurationChanged(activity: FragmentActivity, newConfig: Configuration) {
        updateBarsWidth(activity, newConfig)
    }

    /**
     * Converts the new screen width from dp to pixels using the activity's display metrics, then
     * subtracts the y2 and H1 dimensions. For example, 400 dp at density 2.0 gives 800 px, and if
     * those dimensions were 48 and 32 px the bar would get 720.
     */
    private fun updateBarsWidth(activity: FragmentActivity, newConfig: Configuration) {
        val controlBarWidth =
            (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                newConfig.screenWidthDp.toFloat(),
                activity.resources.displayMetrics
            ))
                .toInt() - activity.resources.getDimensionPixelSize(R.dimen.y2) - activity.resources.getDimensionPixelSize(
                R.dimen.H1
            )

        barsLayoutManager?.setControlBarWidth(controlBarWidth)
    }
}

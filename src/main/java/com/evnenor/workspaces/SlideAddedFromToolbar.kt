/*
 * Adds a slide from the toolbar and reports the action to analytics.
 */
package com.evnenor.workspaces

import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsUtility
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun ControlBarController.addSlideFromToolbar() {
    // The add runs in a coroutine on the activity's lifecycle scope, so the analytics call below
    // does not wait for it to finish.
    activity.lifecycleScope.launch {
        slides.add(null)
    }
    AnalyticsUtility.notifyParameterChanged(AnalyticsParametersKeys.NewSlideFromToolbar)
}

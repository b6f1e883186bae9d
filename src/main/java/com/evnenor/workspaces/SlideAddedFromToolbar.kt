package com.evnenor.workspaces

import com.evnenor.analytics.AnalyticsParametersKeys
import com.evnenor.analytics.AnalyticsUtility

internal fun ControlBarController.addSlideFromToolbar() {
    // The slide is added before the analytics event, so the event follows the change.
    whiteboard.addSlide()
    AnalyticsUtility.INSTANCE.notifyParameterChanged(AnalyticsParametersKeys.NewSlideFromToolbar)
}

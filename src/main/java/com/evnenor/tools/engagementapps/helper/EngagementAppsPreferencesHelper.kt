/*
 * Supplies placement info for the polling, spinner and timer apps. Each getter returns the value
 * stored in ApplicationPreferences when there is one, and otherwise a computed default. The
 * polling default is sized from the move rectangle and centred on the screen. Spinner and timer
 * defaults come from dimension resources passed to EngagementAppsUtility.createPlacementInfo.
 */
package com.evnenor.tools.engagementapps.helper

import android.content.Context
import android.graphics.RectF
import com.evnenor.evnenor.R
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo
import com.evnenor.tools.engagementapps.util.EngagementAppsUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

object EngagementAppsPreferencesHelper {
    fun getPollingPlacement(moveRect: RectF) : EngagementAppsPlacementInfo {
        if (ApplicationPreferences.getInstance().getEngagementAppsPollingPlacementInfo() == null) {
            val width = moveRect.width()
            val height = moveRect.height()
            val w = width * 0.8f
            val h = height * 0.8f
            val s = DeviceUtility.getScreenSize()
            val screenWidth = s.mWidth
            val screenHeight = s.mHeight
            // Arguments in order: half the spare screen width and height, each as a fraction of
            // the screen, then 0.8 twice; e.g. a 1000x500 rectangle on a 1920x1080 screen gives
            // 800x400, so the first two arguments are 560/1920 and 340/1080.
            return EngagementAppsPlacementInfo(
                ((screenWidth - w) / 2 / screenWidth).toDouble(),
                ((screenHeight - h) / 2 / screenHeight).toDouble(),
                (w / width).toDouble(),
                (h / height).toDouble()
            )
        } else return ApplicationPreferences.getInstance().getEngagementAppsPollingPlacementInfo()
    }

    fun getSpinnerPlacement(context: Context?) : EngagementAppsPlacementInfo {
        return if (ApplicationPreferences.getInstance().getEngagementAppsSpinnerPlacementInfo() == null) {
            // getDimension yields pixels; without a context both sizes fall back to 0f.
            val width = context?.resources?.getDimension(R.dimen.engagement_spinner_width) ?: 0f
            val height = context?.resources?.getDimension(R.dimen.engagement_spinner_height) ?: 0f
            EngagementAppsUtility.createPlacementInfo(width, height)
        } else {
            ApplicationPreferences.getInstance().getEngagementAppsSpinnerPlacementInfo()
        }
    }

    fun getTimerPlacement(context: Context?) : EngagementAppsPlacementInfo {
        return if (ApplicationPreferences.getInstance().getEngagementAppsTimerPlacementInfo() == null) {
            val width = context?.resources?.getDimension(R.dimen.engagement_timer_width) ?: 0f
            val height = context?.resources?.getDimension(R.dimen.engagement_timer_height) ?: 0f
            EngagementAppsUtility.createPlacementInfo(width, height)
        } else {
            ApplicationPreferences.getInstance().getEngagementAppsTimerPlacementInfo()
        }
    }
}

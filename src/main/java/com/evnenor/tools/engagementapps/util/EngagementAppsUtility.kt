/*
 * Holds screen-relative helpers. They centre a placement on the screen, turn a point into
 * fractions of the screen size, and check network access, showing a notice when it is missing.
 */
package com.evnenor.tools.engagementapps.util

import android.content.Context
import android.graphics.PointF

import com.evnenor.evnenor.R
import com.evnenor.gui.views.EngagementAppsNotifier
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

import kotlin.math.roundToInt

object EngagementAppsUtility {

    fun createPlacementInfo(width: Float, height: Float): EngagementAppsPlacementInfo {

        val mSize = DeviceUtility.getScreenSize()

        // The position is the centring offset as a fraction of the screen, while width and height
        // stay in pixels. For example, width 960 on a 1920-wide screen gives x (1920 − 960) / 2 /
        // 1920 = 0.25.
        return EngagementAppsPlacementInfo(
            (((mSize.mWidth - width) / 2) / mSize.mWidth).toDouble(),
            (((mSize.mHeight - height) / 2) / mSize.mHeight).toDouble(),
            width.toDouble(),
            height.toDouble()
        )
    }

    /**
     * A point at x 960 on a 1920-wide screen becomes 0.5; a zero screen dimension gives infinity
     * or NaN.
     */
    fun normalizePoint(point: PointF): PointF {
        val mSize = DeviceUtility.getScreenSize()

        return PointF(
            point.x / mSize.mWidth,
            point.y / mSize.mHeight
        )
    }

    fun checkInternetConnection(context: Context): Boolean {
        val hasInternetConnection = NetworkConnectionStatus.isConnectedToNetwork()
        // When offline, a notice is shown, shifted down by the offset dimension, before false is
        // returned.
        if (!hasInternetConnection) {
            val notifier = EngagementAppsNotifier(context)
            notifier.offsetY = context.resources.getDimension(R.dimen.engagement_apps_notification_offsetY).roundToInt()
            notifier.showMessage(context.getString(R.string.no_internet_connection_for_feature))

            return false
        }
        return true
    }
}

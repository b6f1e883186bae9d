package com.weltaren.animationscreen.prometheanengagementapps.util

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.evnenor.R
import com.evnenor.gui.views.EngagementAppsNotifier
import com.evnenor.utility.NetworkConnectionStatus
import com.evnenor.utility.ScreenUtility
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo
import kotlin.math.roundToInt

object EngagementAppsUtility {
    /**
     * Computes the Move Placement to ratio and size to ratio based on the incoming Size of the engagement app being dragged and move Drag Rect
     * @param context Used to get size of Screen
     * @param moveRect RectF of position Indicator
     * @param viewSizeX Width of the Engagement App
     * @param viewSizeY Height of the Engagement App
     */
    fun computeMovePlacement(
        context: Context?,
        moveRect: RectF,
        viewSizeX: Float,
        viewSizeY: Float
    ): EngagementAppsPlacementInfo {
        // The context must be an Activity, or the cast throws.
        val screenSize = ScreenUtility.getContentSize(context as Activity)
        // Left offset that centres the view, as a fraction of screen width: screen 1000, view 400
        // gives 0.3.
        val offsetWidthToRatio = (screenSize.width - viewSizeX) / 2.0 / screenSize.width
        val offsetHeightToRatio = (screenSize.height - viewSizeY) / 2.0 / screenSize.height
        // Ratio of view size to drag rect size; a zero-width rect makes this infinite.
        val resizeWRatio = viewSizeX / moveRect.width()
        val resizeHRatio = viewSizeY / moveRect.height()
        return EngagementAppsPlacementInfo(
            offsetWidthToRatio,
            offsetHeightToRatio,
            resizeWRatio.toDouble(),
            resizeHRatio.toDouble()
        )
    }

    /**
     * Computes the centered Placement to ratio based on the incoming Size of engagement app being dragged;
     * the size itself is passed on unchanged.
     * The placement is placed in the center of the screen.
     * @param context Used to get size of Screen
     * @param viewSizeX Width of the Engagement App
     * @param viewSizeY Height of the Engagement App
     */
    fun computeCenteredPlacement(
        context: Context?,
        viewSizeX: Float,
        viewSizeY: Float
    ): EngagementAppsPlacementInfo {
        val screenSize = ScreenUtility.getContentSize(context as Activity)
        val offsetWidthToRatio =
            (screenSize.width.toDouble() - viewSizeX.toDouble()) / 2.0 / screenSize.width
        val offsetHeightToRatio =
            (screenSize.height.toDouble() - viewSizeY.toDouble()) / 2.0 / screenSize.height
        // Unlike computeMovePlacement, these fields carry the raw size in pixels, not a ratio.
        val resizeWRatio = viewSizeX.toDouble()
        val resizeHRatio = viewSizeY.toDouble()
        return EngagementAppsPlacementInfo(
            offsetWidthToRatio,
            offsetHeightToRatio,
            resizeWRatio,
            resizeHRatio
        )
    }

    /**
     * Turns a pixel translation into a screen fraction: x 250 on a 1000 wide screen gives 0.25.
     */
    fun normalizeTranslation(context: Context?, viewTranslation: PointF): PointF {
        val screenSize = ScreenUtility.getContentSize(context as Activity)
        val normalizeX = viewTranslation.x / screenSize.width.toFloat()
        val normalizeY = viewTranslation.y / screenSize.height.toFloat()
        return PointF(normalizeX, normalizeY)
    }

    fun computeScale(moveRect: RectF, viewSize: Point): PointF {
        val scaleX = viewSize.x / moveRect.width()
        val scaleY = viewSize.y / moveRect.height()
        return PointF(scaleX, scaleY)
    }

    /**
     * Shows the notifier at vertical offset S and returns false when there is no network; returns
     * true without any UI when connected.
     */
    fun ensureNetworkConnected(context: Context): Boolean {
        return if (NetworkConnectionStatus.isConnectedToNetwork()) {
            true
        } else {
            val errorAlert =
                EngagementAppsNotifier(context)
            errorAlert.setOffset(0, context.resources.getDimension(R.dimen.S).roundToInt())
            errorAlert.showMessage(context.getString(R.string.Ya))
            false
        }
    }
}

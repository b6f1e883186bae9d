/*
 * Ties three placements to three preference slots: the move-rect placement to the polling slot,
 * the widget to the spinner slot and the panel to the timer slot. Each getter returns the saved
 * object or computes a default. Each save method starts from that same getter result and changes
 * only the position or only the size. It then writes the whole object back, so the other half of
 * an earlier save survives. Positions are normalized through EngagementAppsUtility. Move-rect
 * sizes are stored as a scale of moveRect, while widget and panel sizes are stored as raw pixels.
 * clearPlacements empties all three slots, so the next read falls back to defaults.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import com.evnenor.evnenor.R
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility

/**
 * Stores the placement (position and size) of Engagement App views in the application preferences
 * and provides default placements when none is saved.
 */
internal object EngagementAppsPreferencesHelper {

    fun getMoveRectPlacement(context: Context?, moveRect: RectF): EngagementAppsPlacementInfo {
        return ApplicationPreferences.getInstance().engagementAppsPollingPlacementInfo ?: run {
            val defaultSize = EngagementAppsUtility.let {
                // The default asks for 80% of the move rect on each axis; for example, a 1000×600
                // rect gives 800×480. The result is only returned here and is not written to
                // preferences.
                val defaultWidth = moveRect.width() * 0.8f
                val defaultHeight = moveRect.height() * 0.8f
                it.computeMovePlacement(context, moveRect, defaultWidth, defaultHeight)
            }
            defaultSize
        }
    }

    fun getWidgetPlacementInfo(context: Context?): EngagementAppsPlacementInfo {
        return ApplicationPreferences.getInstance().engagementAppsSpinnerPlacementInfo
                ?: EngagementAppsUtility.let {
                    // Without a context, or without resources, both dimensions fall back to 0f
                    // before the centered placement is computed.
                    val defaultWidth = context?.resources?.getDimension(R.dimen.X) ?: 0f
                    val defaultHeight = context?.resources?.getDimension(R.dimen.W) ?: 0f

                    it.computeCenteredPlacement(context, defaultWidth, defaultHeight)
                }
    }

    fun getPanelPlacementInfo(context: Context?): EngagementAppsPlacementInfo {
        return ApplicationPreferences.getInstance().engagementAppsTimerPlacementInfo
                ?: EngagementAppsUtility.let {
                    // Uses the same fallback to 0f as the widget default, but with the panel's own
                    // dimensions.
                    val defaultWidth = context?.resources?.getDimension(R.dimen.Z) ?: 0f
                    val defaultHeight = context?.resources?.getDimension(R.dimen.Y) ?: 0f
                    it.computeCenteredPlacement(context, defaultWidth, defaultHeight)
                }
    }

    /**
     * After this, each getter computes its default again on the next call.
     */
    fun clearPlacements() {
        ApplicationPreferences.getInstance().engagementAppsTimerPlacementInfo = null
        ApplicationPreferences.getInstance().engagementAppsSpinnerPlacementInfo = null
        ApplicationPreferences.getInstance().engagementAppsPollingPlacementInfo = null
    }

    fun savePlacementTranslation(context: Context?, moveRect: RectF, viewTranslation: PointF) {
        ApplicationPreferences.getInstance().apply {
            // On the first save, the default placement's size fields are written to preferences
            // together with the new position.
            val placementInfo = getMoveRectPlacement(context, moveRect)
            EngagementAppsUtility.normalizeTranslation(context, viewTranslation).let {
                placementInfo.posX = it.x.toDouble()
                placementInfo.posY = it.y.toDouble()
            }
            engagementAppsPollingPlacementInfo = placementInfo
        }
    }

    fun savePlacementSize(context: Context?, moveRect: RectF, viewSize: Point) {
        ApplicationPreferences.getInstance().apply {
            val placementInfo = getMoveRectPlacement(context, moveRect)
            // The size becomes a scale relative to moveRect, so it can follow a move rect whose
            // size changes, unlike the pixel sizes saved for the widget and panel.
            EngagementAppsUtility.computeScale(moveRect, viewSize).let {
                placementInfo.sizeX = it.x.toDouble()
                placementInfo.sizeY = it.y.toDouble()
            }
            engagementAppsPollingPlacementInfo = placementInfo
        }
    }

    fun saveWidgetTranslation(context: Context?, viewTranslation: PointF) {
        ApplicationPreferences.getInstance().apply {
            val placementInfo = getWidgetPlacementInfo(context)
            EngagementAppsUtility.normalizeTranslation(context, viewTranslation).let {
                placementInfo.posX = it.x.toDouble()
                placementInfo.posY = it.y.toDouble()
            }
            engagementAppsSpinnerPlacementInfo = placementInfo
        }
    }

    fun saveWidgetSize(context: Context?, size: Point) {
        ApplicationPreferences.getInstance().apply {
            val placementInfo = getWidgetPlacementInfo(context)
            // The pixel values are stored unchanged, with no clamping or scaling.
            placementInfo.sizeX = size.x.toDouble()
            placementInfo.sizeY = size.y.toDouble()
            engagementAppsSpinnerPlacementInfo = placementInfo
        }
    }

    fun savePanelTranslation(context: Context?, viewTranslation: PointF) {
        ApplicationPreferences.getInstance().apply {
            val placementInfo = getPanelPlacementInfo(context)
            EngagementAppsUtility.normalizeTranslation(context, viewTranslation).let {
                placementInfo.posX = it.x.toDouble()
                placementInfo.posY = it.y.toDouble()
            }
            engagementAppsTimerPlacementInfo = placementInfo
        }
    }

    fun savePanelSize(context: Context?, size: Point) {
        ApplicationPreferences.getInstance().apply {
            val placementInfo = getPanelPlacementInfo(context)
            // As with the widget, the panel size is kept in raw pixels, and the saved position is
            // left untouched.
            placementInfo.sizeX = size.x.toDouble()
            placementInfo.sizeY = size.y.toDouble()
            engagementAppsTimerPlacementInfo = placementInfo
        }
    }
}

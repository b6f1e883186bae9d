/*
 * Builds a ready-to-use engagement app. It picks the view class from the app type, positions and
 * sizes the view from saved placement preferences, then wraps it in a controller. That controller
 * gets a touch detector and a manipulator that maps each operation type to its handler. Every
 * controller made here shares one file-level pointer manager, which the detectors and the zoom,
 * resize and drag operations all use. Positions are fractions of the activity's content size,
 * while sizes are used directly for Timer and Spinner but scaled by the view's move-restricted
 * rect for Polling.
 */
package com.weltaren.animationscreen.prometheanengagementapps

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.ScreenUtility
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppPointerManager
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppsPreferencesHelper
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppController
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsPlacementInfo
import com.weltaren.animationscreen.prometheanengagementapps.operationdetector.EngagementAppCloseOperation
import com.weltaren.animationscreen.prometheanengagementapps.operationdetector.EngagementAppDragOperation
import com.weltaren.animationscreen.prometheanengagementapps.operationdetector.EngagementAppManipulator
import com.evnenor.tools.engagementapps.operationdetector.EngagementAppOperationType
import com.weltaren.animationscreen.prometheanengagementapps.operationdetector.EngagementAppResizeOperation
import com.weltaren.animationscreen.prometheanengagementapps.operationdetector.EngagementAppZoomOperation
import com.weltaren.animationscreen.prometheanengagementapps.touchdetector.EngagementAppTouchDetector
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppBaseView
import com.weltaren.animationscreen.prometheanengagementapps.views.PollingAppView
import com.weltaren.animationscreen.prometheanengagementapps.views.SpinnerAppView
import com.weltaren.animationscreen.prometheanengagementapps.views.TimerAppView
import kotlin.math.roundToInt

fun createController(context: Context?, params: EngagementAppsParams, onClose: (IEngagementAppController) -> Unit): IEngagementAppController {
    // Throws IllegalStateException for a null context; after this line the context is smart-cast
    // to non-null for the view constructors.
    checkNotNull(context)
    // An exhaustive when over the enum without else, so any new app type must be handled here and
    // in getPlacementInfo before the code compiles.
    val view = when (params.appType) {
        EngagementAppType.Timer -> {
            TimerAppView(context, params)
        }
        EngagementAppType.Spinner -> {
            SpinnerAppView(context, params)
        }
        EngagementAppType.Polling -> {
            PollingAppView(context, params)
        }
    }
    placeView(context, view, params.appType)
    // Every operation handler receives the same view, and the ones that track pointers share
    // pointerManager with the touch detector.
    return EngagementAppController(
        params.appType,
        view,
        EngagementAppTouchDetector(view, pointerManager),
        EngagementAppManipulator(view, mapOf(
            EngagementAppOperationType.OperationClose to EngagementAppCloseOperation(view),
            EngagementAppOperationType.OperationZoom to EngagementAppZoomOperation(view, pointerManager),
            EngagementAppOperationType.OperationResize to EngagementAppResizeOperation(context, view, params.appType, pointerManager),
            EngagementAppOperationType.OperationDrag to EngagementAppDragOperation(context, view, params.appType, pointerManager),
        )),
        onClose)
}

/**
 * Timer uses the panel placement and Spinner the widget placement, while Polling's placement is
 * computed against the view's moveRestrictedRect.
 */
private fun getPlacementInfo(context: Context?, view: EngagementAppBaseView, appType: EngagementAppType): EngagementAppsPlacementInfo {
    return when (appType) {
        EngagementAppType.Timer -> {
            EngagementAppsPreferencesHelper.getPanelPlacementInfo(context)
        }
        EngagementAppType.Spinner -> {
            EngagementAppsPreferencesHelper.getWidgetPlacementInfo(context)
        }
        EngagementAppType.Polling -> {
            EngagementAppsPreferencesHelper.getMoveRectPlacement(context, view.moveRestrictedRect)
        }
    }
}

/**
 * A single instance for every controller this file creates, so pointer state is shared across all
 * open apps.
 */
private val pointerManager = EngagementAppPointerManager()

private fun placeView(context: Context?,
                      view: EngagementAppBaseView,
                      appType: EngagementAppType
) {
    val placementInfo = getPlacementInfo(context, view, appType)
    applyTranslation(view, placementInfo)
    applySize(view, placementInfo, appType)
}

private fun applySize(view: EngagementAppBaseView,
                      placementInfo: EngagementAppsPlacementInfo,
                      appType: EngagementAppType
) {
    // Polling treats sizeX and sizeY as fractions of the rect; sizeX 0.5 with a rect width of 800
    // gives 400. The other types take the values as they are, so 320.4 becomes 320.
    val size = when (appType) {
        EngagementAppType.Polling -> {
            val moveRestrictedRect = view.moveRestrictedRect
            Point((placementInfo.sizeX * moveRestrictedRect.width()).roundToInt(),
                (placementInfo.sizeY * moveRestrictedRect.height()).roundToInt())
        }
        else -> {
            Point(placementInfo.sizeX.roundToInt(), placementInfo.sizeY.roundToInt())
        }
    }
    view.viewSize = size
}

private fun applyTranslation(
    view: EngagementAppBaseView,
    placementInfo: EngagementAppsPlacementInfo) {

    // Position is a fraction of the content area; posX 0.25 with a content width of 1920 gives a
    // translation of 480f.
    val activity = AndroidUtility.getActivity(view.context)
    val contentSize = ScreenUtility.getContentSize(activity)
    val x = (placementInfo.posX * contentSize.width).toFloat()
    val y = (placementInfo.posY * contentSize.height).toFloat()

    view.viewTranslation = PointF(x, y)
}

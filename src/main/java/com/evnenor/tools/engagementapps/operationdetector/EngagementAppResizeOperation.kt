/*
 * Resizes an app view by dragging and saves the final size. Each move adds the first tracked
 * pointer's travel since the previous event to viewSize in whole pixels, keeping the width between
 * restrictedRect.left and right and the height between its top and bottom. Each lift or cancel
 * stores the size: in pixels for Timer and Spinner, as fractions of moveRestrictedRect for
 * Polling. Pointer tracking follows the same steps as the drag operation.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.content.Context
import android.graphics.Point
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.helper.EngagementAppPointerManager
import com.evnenor.tools.engagementapps.helper.EngagementAppsPreferencesHelper
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView
import com.evnenor.utility.MotionEventUtility

class EngagementAppResizeOperation(context: Context, view: EngagementAppBaseView, appType: EngagementAppType, pointerManager:EngagementAppPointerManager) : BaseEngagementAppOperation(view) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var ret = true

        // Tracked pointers come from the manager for this view, and lastPosition anchors on the
        // first.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            super.pointerIds = pointerManager.getPointers(view)
            updateLastPosition(event)

        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            super.pointerIds = pointerManager.getPointers(view)

            updateLastPosition(event)

        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            //placement info update via preferences

            val viewSize = view.viewSize
            // Here restrictedRect holds size bounds rather than a position: left and right bound
            // the width, and top and bottom bound the height.
            val restrictedRect = view.restrictedRect

            if (appType == EngagementAppType.Timer) {
                // Pixel sizes are saved only when both dimensions reach the minimums; otherwise
                // the stored size stays as it was. The position fields are kept either way.
                if (viewSize.x >= restrictedRect.left && viewSize.y >= restrictedRect.top) {
                    val placement = EngagementAppsPreferencesHelper.getTimerPlacement(context)
                    placement.sizeX = (viewSize.x).toDouble()//in pixels
                    placement.sizeY = (viewSize.y).toDouble()//in pixels
                    ApplicationPreferences.getInstance().setEngagementAppsTimerPlacementInfo(placement)
                }
            } else if (appType == EngagementAppType.Spinner) {
                if (viewSize.x >= restrictedRect.left && viewSize.y >= restrictedRect.top) {
                    val placement = EngagementAppsPreferencesHelper.getSpinnerPlacement(context)
                    placement.sizeX = (viewSize.x).toDouble()//in pixels
                    placement.sizeY = (viewSize.y).toDouble()//in pixels
                    ApplicationPreferences.getInstance().setEngagementAppsSpinnerPlacementInfo(placement)
                }
            } else if (appType == EngagementAppType.Polling) {
                val moveRestrictedRect = view.moveRestrictedRect
                val placement = EngagementAppsPreferencesHelper.getPollingPlacement(moveRestrictedRect)
                // An Int divided by a Float gives a fraction: a 400-pixel width in a
                // 1600-pixel-wide rect stores 0.25. A zero width or height yields infinity or NaN.
                val sizeRelative = PointF(viewSize.x / moveRestrictedRect.width(), viewSize.y / moveRestrictedRect.height())
                placement.sizeX = sizeRelative.x.toDouble()//in relative units
                placement.sizeY = sizeRelative.y.toDouble()//in relative units
                ApplicationPreferences.getInstance().setEngagementAppsPollingPlacementInfo(placement)
            }

            // Only a secondary lift removes its id; the first remaining id becomes the reference.
            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                super.pointerIds.remove(event.getPointerId(event.actionIndex))
            }

            if (super.pointerIds.isEmpty()) {
                return ret
            }

            // Re-anchoring avoids a size jump by the gap between fingers.
            updateLastPosition(event)
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (super.pointerIds.isNotEmpty()) {
                // Both points are truncated to whole pixels, so fractions are dropped at each
                // step: a move from x 10.9 to 11.8 becomes 10 to 11, a delta of 1.
                val position0 = Point(lastPosition.x.toInt(), lastPosition.y.toInt())// in pixels
                val position = Point(MotionEventUtility.getPointerX(event, super.pointerIds[0]).toInt(), MotionEventUtility.getPointerY(event, super.pointerIds[0]).toInt())// in pixels
                val positionTranslation = Point(position.x, position.y)// in pixels

                // positionTranslation becomes the delta, position minus position0.
                positionTranslation.offset(-position0.x, -position0.y)// in pixels

                val viewSizeDraw = view.viewSize // in pixels
                val viewSizeDrawUpdated =  Point(viewSizeDraw.x, viewSizeDraw.y)

                // The delta grows or shrinks the size: (400, 300) plus (25, -10) gives (425, 290),
                // and with restrictedRect.right at 420 the width is clamped to 420. A size below
                // left or top is raised to those minimums.
                viewSizeDrawUpdated.offset(positionTranslation.x, positionTranslation.y)
                val drawRect = view.restrictedRect // in pixels
                if (viewSizeDrawUpdated.x < drawRect.left) {
                    viewSizeDrawUpdated.x = drawRect.left
                }
                if (viewSizeDrawUpdated.x > drawRect.right) {
                    viewSizeDrawUpdated.x = drawRect.right
                }
                if (viewSizeDrawUpdated.y < drawRect.top) {
                    viewSizeDrawUpdated.y = drawRect.top
                }
                if (viewSizeDrawUpdated.y > drawRect.bottom) {
                    viewSizeDrawUpdated.y = drawRect.bottom
                }

                // The view is written only when the result differs from its current size.
                if (viewSizeDrawUpdated != viewSizeDraw) {
                    view.viewSize = viewSizeDrawUpdated
                }
            }
            // Runs on every move; with an empty list it leaves lastPosition unchanged.
            updateLastPosition(event)
        }

        return ret
    }

    val view = view

    val appType = appType

    val context = context

    val pointerManager = pointerManager

    /**
     * Accepts only a down whose new pointer lies in one of the view's resize regions.
     */
    override fun hitTest(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            for (restrictedRegion in view.resizeRegions) {
                val id = event.getPointerId(event.actionIndex)
                if (restrictedRegion.contains(event.getX(event.findPointerIndex(id)), event.getY(event.findPointerIndex(id)))) {
                    return true
                }
            }
        }

        return false
    }
}

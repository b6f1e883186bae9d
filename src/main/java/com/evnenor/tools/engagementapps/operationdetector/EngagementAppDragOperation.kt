/*
 * Moves an app view by dragging and saves where it stops. Down events take the tracked pointers
 * from the pointer manager and anchor lastPosition. Each move adds the first pointer's travel
 * since the previous event to viewTranslation, clamped to moveRestrictedRect. Each lift or cancel
 * normalizes the translation and stores it as that app type's placement position.
 */
package com.evnenor.tools.engagementapps.operationdetector

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.evnenor.tools.engagementapps.helper.EngagementAppPointerManager
import com.evnenor.tools.engagementapps.helper.EngagementAppsPreferencesHelper
import com.evnenor.tools.engagementapps.util.EngagementAppsUtility
import com.evnenor.tools.engagementapps.views.EngagementAppBaseView

class EngagementAppDragOperation(context: Context, view: EngagementAppBaseView, appType: EngagementAppType, pointerManager:EngagementAppPointerManager) : BaseEngagementAppOperation(view) {

    /**
     * Returns true for every action, so each event counts as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var ret = true

        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The manager's list for this view replaces any earlier one, and lastPosition anchors
            // on its first id.
            super.pointerIds = pointerManager.getPointers(view)
            updateLastPosition(event)

        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            super.pointerIds = pointerManager.getPointers(view)

            updateLastPosition(event)

        } else if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL || event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            //placement info update via preferences

            val viewTranslation = view.viewTranslation// in pixels

            // Only the position of the stored placement changes: the pixel translation is
            // normalized and written to posX and posY, keeping the stored size. App types other
            // than these three save nothing.
            if (appType == EngagementAppType.Timer) {
                val placement = EngagementAppsPreferencesHelper.getTimerPlacement(context)

                val viewTranlsationRelative = EngagementAppsUtility.normalizePoint(viewTranslation)// in relative units
                placement.posX = (viewTranlsationRelative.x).toDouble()
                placement.posY = (viewTranlsationRelative.y).toDouble()

                ApplicationPreferences.getInstance().setEngagementAppsTimerPlacementInfo(placement)
            } else if (appType == EngagementAppType.Spinner) {
                val placement = EngagementAppsPreferencesHelper.getSpinnerPlacement(context)

                val viewTranlsationRelative = EngagementAppsUtility.normalizePoint(viewTranslation)// in relative units
                placement.posX = (viewTranlsationRelative.x).toDouble()
                placement.posY = (viewTranlsationRelative.y).toDouble()

                ApplicationPreferences.getInstance().setEngagementAppsSpinnerPlacementInfo(placement)
            } else if (appType == EngagementAppType.Polling) {
                val moveRestrictedRect = view.moveRestrictedRect
                val placement = EngagementAppsPreferencesHelper.getPollingPlacement(moveRestrictedRect)

                val viewTranlsationRelative = EngagementAppsUtility.normalizePoint(viewTranslation)// in relative units
                placement.posX = (viewTranlsationRelative.x).toDouble()
                placement.posY = (viewTranlsationRelative.y).toDouble()

                ApplicationPreferences.getInstance().setEngagementAppsPollingPlacementInfo(placement)
            }

            // Only a secondary lift removes its id; the first remaining id then becomes the
            // reference pointer.
            if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
                super.pointerIds.remove(event.getPointerId(event.actionIndex))
            }

            if (super.pointerIds.isEmpty()) {
                return ret
            }

            // Re-anchoring on the new first pointer stops the next move from jumping by the gap
            // between fingers.
            updateLastPosition(event)
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            var positionX: Float
            var positionY: Float
            // With no tracked pointer, the translation is written back unchanged.
            if (super.pointerIds.isEmpty()) {
                positionX = view.viewTranslation.x
                positionY = view.viewTranslation.y
            } else {
                // This is the travel since the previous event: lastPosition (100, 50) and the
                // pointer now at (130, 40) give (30, -10), moving a translation of (200, 300) to
                // (230, 290).
                val deltaX = event.getX(event.findPointerIndex(super.pointerIds[0])) - lastPosition.x
                val deltaY = event.getY(event.findPointerIndex(super.pointerIds[0])) - lastPosition.y
                positionX = view.viewTranslation.x + deltaX
                positionY = view.viewTranslation.y + deltaY
                // Clamping keeps the whole view inside moveRestrictedRect. With left 0, right 1000
                // and width 300, a target x of 750 would end at 1050, so x becomes 700. The low
                // edge is checked before the high edge.
                if (positionX < view.moveRestrictedRect.left) {
                    positionX = view.moveRestrictedRect.left
                } else if (positionX + view.viewSize.x > view.moveRestrictedRect.right) {
                    positionX = view.moveRestrictedRect.right - view.viewSize.x
                }
                if (positionY < view.moveRestrictedRect.top) {
                    positionY = view.moveRestrictedRect.top
                } else if (positionY + view.viewSize.y > view.moveRestrictedRect.bottom) {
                    positionY = view.moveRestrictedRect.bottom - view.viewSize.y
                }
            }
            val viewTr = PointF(positionX, positionY)

            // Assigning a new PointF runs the property setter; changing the existing point in
            // place would not.
            view.viewTranslation = viewTr
            // Anchoring after each move makes the next move add only its own increment.
            updateLastPosition(event)
        }

        return ret
    }

    val view = view

    val appType = appType

    val context = context

    val pointerManager = pointerManager

    /**
     * Accepts only a down whose new pointer lies in one of the view's drag regions.
     */
    override fun hitTest(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            for (restrictedRegion in view.dragRegions) {
                val id = event.getPointerId(event.actionIndex)

                if (restrictedRegion.contains(event.getX(event.findPointerIndex(id)), event.getY(event.findPointerIndex(id)))) {
                    return true
                }
            }
        }

        return false
    }
}

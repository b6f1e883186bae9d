package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppPointerManager
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppsPreferencesHelper
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

/**
 * Implementation to handle drag operations for single instance of engagement apps.
 *
 * @property context Android application context.
 *
 * @property view the current application view of engagement app.
 *
 * @property appType type of current engagement app instance.
 *
 * @property pointerManager pointer manager of engagement app.
 *
 * @constructor Create a [EngagementAppDragOperation] instance.
 *
 * @param context Android application context.
 *
 * @param view the current application view of engagement app.
 *
 * @param appType type of current engagement app instance.
 *
 * @param pointerManager pointer manager of engagement app.
 */
class EngagementAppDragOperation(private val context: Context,
                                 override val view: IEngagementAppView,
                                 private val appType: EngagementAppType,
                                 private val pointerManager: EngagementAppPointerManager)
    : BaseEngagementAppOperation(view) {

    /**
     * Handles all drag events for this engagement apps customized touch operation.
     * After selected the right operation that engagement apps manipulator operates.
     *
     * @param event the [MotionEvent] touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    override fun detectTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                startDrag(event)
            }
            MotionEvent.ACTION_MOVE -> {
                moveDrag(event)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                endDrag(event)
            }
        }

        return true
    }

    /**
     * Abstract method that need to be overrides to decide which kind of pointer is valid to
     * operate with engagement app.
     *
     * @param event a [MotionEvent] object
     *
     * @return `true` if this event can be operate this applicaiton
     */
    override fun hitTest(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            view.dragRegions.forEach { region ->
                val localPtrID = event.getPointerId(event.actionIndex)
                val localIdx = event.findPointerIndex(localPtrID)
                val x = event.getX(localIdx)
                val y = event.getY(localIdx)

                if (region.containsPoint(x, y)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Compute valid position for engagement apps app view after drag detection.
     *
     * @param offsetX the offset need to move engagement apps app view at X axis.
     *
     * @param offsetY the offset need to move engagement apps app view at Y axis.
     *
     * @return the valid position for engagement apps app view to move in.
     */
    private fun clampTranslation(offsetX: Float, offsetY: Float) : PointF {
        // The offset is added to the stored translation. The result is then kept so the whole view
        // stays inside moveRestrictedRect, e.g. left 0, right 1000 and width 300 limit x to the
        // range 0..700.
        var translationX = view.viewTranslation.x + offsetX
        var translationY = view.viewTranslation.y + offsetY

        //apply restriction
        if(translationX < view.moveRestrictedRect.left) {
            // more left
            translationX = view.moveRestrictedRect.left
        } else if (translationX + view.viewSize.x > view.moveRestrictedRect.right) {
            // more right
            translationX = view.moveRestrictedRect.right - view.viewSize.x
        }

        // Y is clamped the same way, using viewSize.y and the top and bottom edges.
        if (translationY < view.moveRestrictedRect.top) {
            // above the top
            translationY = view.moveRestrictedRect.top
        } else if (translationY + view.viewSize.y > view.moveRestrictedRect.bottom) {
            // below bottom
            translationY = view.moveRestrictedRect.bottom - view.viewSize.y
        }
        return PointF(translationX, translationY)
    }

    /**
     * Start drag operation and store current touch infomration.
     */
    private fun startDrag(event: MotionEvent)
    {
        // The pointer list is taken again on each down, so a second finger can change which
        // pointer drives the drag.
        pointerIds = pointerManager.getPointers(view)
        updateLastPosition(event)
    }

    /**
     * Proceed drag operations and compute the translation of engagement apps.
     */
    private fun moveDrag(event: MotionEvent)
    {
        // Translation must be computed before the last position is updated, because the offset is
        // measured from the previous event's position.
        view.viewTranslation = computeTranslation(event)
        updateLastPosition(event)
    }

    /**
     * End drag operation, and store current engagement apps app view translation information.
     */
    private fun endDrag(event: MotionEvent)
    {
        // State is saved on every release, including a single finger lifted mid-gesture.
        saveState()
        if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // A lifted pointer is removed so it can no longer drive movement; the next remaining
            // pointer becomes pointerIds[0].
            pointerIds.remove(event.getPointerId(event.actionIndex))
        }

        if (pointerIds.isEmpty()) {
            return
        }

        // The last position is re-based to the new lead pointer, so the view does not jump by the
        // distance between fingers.
        updateLastPosition(event)
    }

    /**
     * Save current translation of engagement apps app view.
     */
    private fun saveState() {
        val translation = view.viewTranslation

        // Each app type stores its translation under its own preferences. Polling also saves the
        // move rectangle, presumably so the placement can be taken relative to it.
        when (appType) {

            EngagementAppType.Timer -> {
                EngagementAppsPreferencesHelper.savePanelTranslation(context, translation)
            }

            EngagementAppType.Spinner -> {
                EngagementAppsPreferencesHelper.saveWidgetTranslation(context, translation)
            }

            EngagementAppType.Polling -> {
                EngagementAppsPreferencesHelper.savePlacementTranslation(context,
                        view.moveRestrictedRect,
                        translation)
            }
        }
    }

    /**
     * Compute the offset of movement after detect drag operation.
     *
     * @param event a [MotionEvent] object that contains current gesture details
     *
     * @return the valid position for engagement apps app view to move in.
     */
    fun computeTranslation(event: MotionEvent): PointF {
        // With no tracked pointers the current translation is returned unchanged.
        if (pointerIds.isEmpty()) {
            return view.viewTranslation
        }

        // calculate the offset from the last move event
        val offsetX = event.getX(event.findPointerIndex(pointerIds[0])) - lastPosition.x
        val offsetY = event.getY(event.findPointerIndex(pointerIds[0])) - lastPosition.y

        return clampTranslation(offsetX, offsetY)
    }
}

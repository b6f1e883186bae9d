package com.weltaren.animationscreen.prometheanengagementapps.operationdetector

import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import com.evnenor.utility.MotionEventUtility
import com.evnenor.utility.clampToRect
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppPointerManager
import com.weltaren.animationscreen.prometheanengagementapps.helper.EngagementAppsPreferencesHelper
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.IEngagementAppView

/**
 * Implementation to handle resize operations for single instance of engagement apps.
 *
 * @property context Android application context.
 *
 * @property view the current application view of engagement app.
 *
 * @property appType type of current engagement app instance.
 *
 * @property pointerManager pointer manager of engagement app.
 *
 * @constructor Create a [EngagementAppResizeOperation] instance.
 *
 * @param context Android application context.
 *
 * @param view the current application view of engagement app.
 *
 * @param appType type of current engagement app instance.
 *
 * @param pointerManager pointer manager of engagement app.
 */
class EngagementAppResizeOperation(
        private val context: Context,
        override val view: IEngagementAppView,
        private val appType: EngagementAppType,
        private val pointerManager: EngagementAppPointerManager)
    : BaseEngagementAppOperation(view) {

    /**
     * Start resize operation and store current touch information.
     */
    private fun startResize(event: MotionEvent)
    {
        // Pointers are refreshed on each down, the same as for drag.
        pointerIds = pointerManager.getPointers(view)
        updateLastPosition(event)
    }

    /**
     * Proceed resize operations and compute the translation of engagement apps.
     */
    private fun resize(event: MotionEvent)
    {
        // The size must be updated before the last position, because the delta is taken from the
        // previous event.
        updateSize(event)
        updateLastPosition(event)
    }

    /**
     * End resize operation, and store current engagement apps app view size information.
     */
    private fun endResize(event: MotionEvent)
    {
        saveSize()
        if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            // The lifted pointer is dropped and the position is re-based to the remaining lead
            // pointer, so the size does not jump.
            pointerIds.remove(event.getPointerId(event.actionIndex))
        }

        if (pointerIds.isEmpty()) {
            return
        }

        updateLastPosition(event)
    }

    /**
     * Handles all resize events for this engagement app customized touch operation.
     * After selected the right operation that engagement apps manipulator operates.
     *
     * @param event the [MotionEvent] touch event.
     *
     * @return `true` if this event is used to touch, otherwise `false`.
     */
    override fun detectTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                startResize(event)
            }
            MotionEvent.ACTION_MOVE -> {
                resize(event)
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                endResize(event)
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
            view.resizeRegions.forEach { region ->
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
     * Compute valid size for engagement apps app view after drag detection.
     */
    private fun updateSize(event: MotionEvent) {
        if (pointerIds.isEmpty()) {
            return
        }

        // calculate the offset for the new size
        val lastPosition = Point(lastPosition.x.toInt(), lastPosition.y.toInt())
        val pointerPosition = Point(MotionEventUtility.getPointerX(event, pointerIds[0]).toInt(),
                MotionEventUtility.getPointerY(event, pointerIds[0]).toInt())
        // The offset is the pointer's movement since the last event, truncated to whole pixels;
        // for example, last (100,50) and now (130,40) gives offset (30,-10).
        val offset = Point(pointerPosition.x, pointerPosition.y).apply { offset(-lastPosition.x, -lastPosition.y) }

        // modify the size according the offset
        val currentSize = view!!.viewSize
        // The size grows by the same delta as the pointer, so dragging right by 30 px widens the
        // view by 30 px.
        val newSize = Point(currentSize.x, currentSize.y).apply { offset(offset.x, offset.y) }

        // apply restriction for the size
        newSize.clampToRect(view!!.restrictedRect)
        // The size is assigned only when it changed, which avoids redundant view updates.
        if (newSize != currentSize) {
            view!!.viewSize = newSize
        }
    }

    /**
     * Save current size of engagement apps app view.
     */
    private fun saveSize() {
        val size = view.viewSize
        val minSize = view.restrictedRect

        when (appType) {
            EngagementAppType.Timer -> {
                // The left and top of restrictedRect act as the minimum width and height. Timer
                // and Spinner save only sizes at or above that minimum; Polling always saves.
                if (size.x >= minSize.left && size.y >= minSize.top) {
                    EngagementAppsPreferencesHelper.savePanelSize(context, size)
                }
            }

            EngagementAppType.Spinner -> {
                if (size.x >= minSize.left && size.y >= minSize.top) {
                    EngagementAppsPreferencesHelper.saveWidgetSize(context, size)
                }
            }

            EngagementAppType.Polling -> {
                EngagementAppsPreferencesHelper.savePlacementSize(context,
                        view.moveRestrictedRect,
                        size)
            }
        }
    }
}

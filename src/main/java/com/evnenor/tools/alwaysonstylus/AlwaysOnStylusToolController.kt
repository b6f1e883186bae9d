package com.evnenor.tools.alwaysonstylus

import android.content.Context
import android.view.MotionEvent
import android.view.View
import com.evnenor.tools.ToolController
import com.evnenor.tools.ToolView
import com.evnenor.utility.isStylus
import com.evnenor.utility.pointerId

/**
 * Transparent controller that sits over the canvas and routes stylus input to drawing tools and
 * finger input to the hand tool.
 */
class AlwaysOnStylusToolController(context: Context, val eventsManager: AlwaysOnStylusEventsManager
) : ToolController<ToolView>(context, true) {

    override fun getSupportedToolTypes(): Set<Int> {
        return setOf(
        1,
        3,
        2,
        4,
        100,
        0
        )
    }

    override fun createToolView(context: Context): ToolView {
        return AlwaysOnStylusToolView(context)
    }

    override fun onTouchDown(event: MotionEvent) {}
    override fun onTouchMove(x: Float, y: Float) {}
    override fun onTouchCancel() {}

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val parentHandled = super.onTouchEvent(motionEvent)
        if (!parentHandled) {
            return false
        }

        // Extract parameters
        val action = motionEvent.actionMasked
        val handTool = eventsManager.alwaysOnStylusHandTool
        val toolRestoreManager = eventsManager.toolRestoreManager

        var parentHandToolHandled = false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stylus detection looks only at pointer 0, the sole pointer on ACTION_DOWN.
                if (toolRestoreManager.isRestorePending && motionEvent.isStylus(0)) {
                    // A restore is pending and the stylus touches again: keep the current tool.
                } else {
                    // Ids still tracked at a new gesture were left by a lost UP event: cleared
                    // first, so they cannot block the restore. Any saved tool is then restored
                    // right away before the new gesture is judged.
                    toolRestoreManager.clearPointerIds()
                    toolRestoreManager.scheduleRestore(false)

                    // A new gesture begins: reset the state of the previous one.
                    eventsManager.startedNewStroke = isDrawingOrErasingTool(eventsManager.previousToolType)
                    eventsManager.touchController = null
                    eventsManager.palmTouch = false
                    eventsManager.stylusTouch = false
                    eventsManager.startedInteractionWithOverlays = false
                }

                if (eventsManager.startedInteractionWithOverlays) {
                    return false
                }

                // The hand tool is skipped while a drawing tool was active or a restore is queued.
                parentHandToolHandled = if (!eventsManager.startedNewStroke && !toolRestoreManager.isRestorePending) {
                    handTool.dispatchMotionEvent(motionEvent)
                } else {
                    // No hand tool while a drawing tool was active or a restore is pending
                    false
                }

                val handled = eventsManager.handleMotionEvent(motionEvent)
                if (handled || parentHandToolHandled) {
                    return true
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (eventsManager.startedInteractionWithOverlays) {
                    return false
                }

                parentHandToolHandled = if (!eventsManager.startedNewStroke && !toolRestoreManager.isRestorePending) {
                    handTool.dispatchMotionEvent(motionEvent)
                } else {
                    // No hand tool while a drawing tool was active or a restore is pending
                    false
                }

                val handled = eventsManager.handleMotionEvent(motionEvent)
                if (handled || parentHandToolHandled) {
                    return true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // MOVE always returns false. The hand tool acts on it but does not consume it.
                handTool.dispatchMotionEvent(motionEvent)
                return false
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parentHandToolHandled = handTool.dispatchMotionEvent(motionEvent)
                // Only pointers handed to the stylus controller get their UP forwarded. The
                // restore then waits 250 ms so a quick re-touch can cancel it.
                if (toolRestoreManager.containsPointerId(motionEvent.pointerId)) {
                    eventsManager.touchController?.onTouchEvent(motionEvent)
                    toolRestoreManager.removePointerId(motionEvent.pointerId)
                    toolRestoreManager.scheduleRestore(true)
                } else if (!parentHandToolHandled) {
                    return false
                }

                return true
            }
        }
        return false
    }

    override fun attachToView() {
        super.attachToView()
        toolView?.visibility = View.VISIBLE
    }

    override fun detach() {
        super.detach()
        toolView?.visibility = View.GONE
    }
}

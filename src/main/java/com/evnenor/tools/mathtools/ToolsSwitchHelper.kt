/*
 * Routes stylus touches so that touching down switches to a drawing or erasing tool and releasing
 * schedules a return to the earlier tool. On down, a non-drawing tool is saved through
 * stylusRestoreManager and reset. A drawing tool or global eraser is then activated, with eraser
 * flags taken from the split region under the touch. The pointer id is recorded and the event is
 * forwarded. Moves are forwarded unless a restore is pending. On up or cancel, the event is
 * forwarded, and a recorded pointer is dropped and a restore scheduled.
 */
package com.evnenor.tools.mathtools

import android.view.MotionEvent
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.alwaysonstylus.IAlwaysOnStylusAndAdjustingToolRestoreManager
import com.evnenor.tools.alwaysonstylus.isDrawingOrErasingTool
import com.evnenor.tools.drawfilltool.DrawingToolParams
import com.evnenor.utility.ITouchListener
import com.evnenor.utility.MotionEventUtility
import com.evnenor.workspaces.SplitRegionManager

class ToolsSwitchHelper(
        private val toolsManager: ToolsManager,
        private val stylusRestoreManager: IAlwaysOnStylusAndAdjustingToolRestoreManager
) : IToolsSwitchHelper {

    fun getToolsManager(): ToolsManager = toolsManager

    /**
     * Only drawing or erasing tools get the event, and their controller is assumed to implement
     * ITouchListener, or the cast throws.
     */
    private fun dispatchToTouchListener(e : MotionEvent) {
        when {
            isDrawingOrErasingTool(toolsManager.currentTool) -> {
                (toolsManager.toolController as ITouchListener).onTouchEvent(e)
            }
        }
    }

    override fun handleTouchEvent(ev: MotionEvent) {
        val action = ev.actionMasked

        if (action == MotionEvent.ACTION_MOVE) {
            if (!stylusRestoreManager.isRestorePending) {
                dispatchToTouchListener(ev)
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            // The release reaches the active tool before its pointer is removed and a restore is
            // scheduled.
            dispatchToTouchListener(ev)
            if (stylusRestoreManager.containsPointerId(MotionEventUtility.getPointerId(ev))) {
                stylusRestoreManager.removePointerId(MotionEventUtility.getPointerId(ev))
                when {
                    isDrawingOrErasingTool(toolsManager.currentTool) -> stylusRestoreManager.scheduleRestore(true)
                }
            }
        } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (!isDrawingOrErasingTool(toolsManager.currentTool)) {
                stylusRestoreManager.saveCurrentTool()
                toolsManager.resetTool()
                // The eraser-button state of the pointer at actionIndex picks ErasingToolGlobal;
                // any other down picks DrawingTool.
                val toolType = when {
                    MotionEventUtility.isEraserAction(ev, ev.actionIndex) -> ToolType.ErasingToolGlobal
                    else -> ToolType.DrawingTool
                }

                val eraserFlags = SplitRegionManager.eraserFlagsFor(SplitRegionManager.regionIndexAt(ev.x, ev.y))
                toolsManager.activateTool(toolType, DrawingToolParams(eraserFlags))
            }
            // The pointer is recorded even when no switch happened, so its release still schedules
            // a restore while a drawing or erasing tool is active.
            stylusRestoreManager.addPointerId(MotionEventUtility.getPointerId(ev))
            dispatchToTouchListener(ev)
        }
    }
}

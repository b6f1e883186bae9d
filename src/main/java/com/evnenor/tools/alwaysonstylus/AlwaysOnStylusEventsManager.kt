/*
 * Switches to the drawing tool or the global erasing tool when a stylus or eraser pointer goes
 * down, saving the old tool for later restore, and hands the event to that tool's controller. Its
 * public flags are shared with the stylus tool controller, which resets them for each gesture and
 * reads them to route events. A tool listener keeps previousToolType current. If the tool changes
 * while pointers are tracked, the listener cancels the restore and makes the rest of the gesture
 * be ignored.
 */
package com.evnenor.tools.alwaysonstylus

import android.view.MotionEvent
import com.evnenor.tools.IOnToolTurnOnAndOffListener
import com.evnenor.tools.IToolController
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.drawfilltool.DrawingToolParams
import com.evnenor.utility.isEraser
import com.evnenor.utility.isStylus
import com.evnenor.utility.pointerId
import com.evnenor.workspaces.SplitRegionManager
import eventfilter.MotionEventFilter

class AlwaysOnStylusEventsManager(
    val toolsManager: ToolsManager,
    val toolRestoreManager: IAlwaysOnStylusAndAdjustingToolRestoreManager,
    val alwaysOnStylusHandTool: AlwaysOnStylusHandTool,
    val palmEventFilter: MotionEventFilter,
    val stylusEventFilter: MotionEventFilter
) : IAlwaysOnStylusEventsManager {

    var previousToolType = ToolType.Undefined
    var touchController: IToolController? = null
    var startedNewStroke = false
    var palmTouch = false
    var stylusTouch = false
    var startedInteractionWithOverlays = false

    init {
        toolsManager.addToolListener(object : IOnToolTurnOnAndOffListener {
            override fun onToolTurnedOn(toolType: ToolType) {
                val prevTool = previousToolType
                if (toolRestoreManager.hasPointerIds()) {
                    // The tool changed while pointers are down: drop the pending restore and adopt the new tool.
                    toolRestoreManager.resetPendingRestore()
                    // Only a real change to a tool other than the local eraser resets the gesture;
                    // startedNewStroke becomes true when the tool before the change drew or
                    // erased.
                    if (prevTool != toolType && toolType != ToolType.ErasingToolLocal) {
                        startedNewStroke = isDrawingOrErasingTool(prevTool)
                        touchController = null
                        palmTouch = false
                        stylusTouch = false
                        startedInteractionWithOverlays = false
                    }
                    // Ignore further down events of this gesture.
                    startedInteractionWithOverlays = true
                }
                previousToolType = toolType
            }

            override fun onToolTurnedOff(toolType: ToolType) {
            }
        })
    }

    fun handleMotionEvent(event: MotionEvent): Boolean {
        if (!startedNewStroke) {
            // Palm and stylus-filter matches are only recorded and return false; these flags make
            // later plain pointers of the same gesture return true.
            if (palmEventFilter(event)) {
                palmTouch = true
            } else if (stylusEventFilter(event)) {
                stylusTouch = true
            } else {
                if (event.isStylus(event.actionIndex) || event.isEraser(event.actionIndex)) {
                    // Switches only when the last seen tool does not already draw or erase, and
                    // saves the current tool first so it can be restored.
                    if (!isDrawingOrErasingTool(previousToolType)) {
                        toolRestoreManager.saveCurrentTool()
                        toolsManager.resetTool()
                        val toolType = if (event.isEraser(event.actionIndex)) {
                            ToolType.ErasingToolGlobal
                        } else {
                            ToolType.DrawingTool
                        }
                        // Eraser flags come from the split region under the pointer that went
                        // down.
                        val region = SplitRegionManager.regionIndexAt(event.getX(event.actionIndex), event.getY(event.actionIndex))
                        val eraserFlags = SplitRegionManager.eraserFlagsFor(region)
                        toolsManager.activateTool(toolType, DrawingToolParams(eraserFlags))
                    }

                    touchController = toolsManager.toolController
                    toolRestoreManager.addPointerId(event.pointerId)
                    touchController?.onTouchEvent(event)
                } else if (touchController == null && !palmTouch && !stylusTouch) {
                    return false
                }
                return true
            }
        }
        return false
    }
}

/*
 * Routes touch gestures that start on the current selection to a ToolOperationHelper, which drives
 * hand-tool moves. On each event with no active helper, and with the camera mode not Full, it
 * scans the selected manipulation views. It creates a helper when the touch lies over the
 * selection or inside a selected graphic puppet. Every event is then forwarded with the target's
 * puppets, and ACTION_UP or ACTION_CANCEL drops the helper. project, cameraMode and toolCallback
 * are lateinit, so they must be set before the first touch arrives.
 */
package com.evnenor.tools.selecttool.selectionhandtool

import com.evnenor.tools.operationshelpers.IHandToolGestureListener as SelectToolCallback
import android.view.MotionEvent
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.MCPoint
import com.evnenor.tools.operationshelpers.ToolOperationHelper
import com.evnenor.tools.operationwrappers.tooloperationhelperpayload.HandToolOperationHelperPayload
import com.evnenor.tools.selecttool.getPuppetsFor
import com.evnenor.tools.selecttool.isPointOverSelection
import com.evnenor.tools.selecttool.manipulationtool.ManipulationViewsDataObject
import com.evnenor.tools.zoomtool.CameraMode

class SelectedPuppetsHandTool: ISelectedPuppetsHandTool {
    var operationHelper: ToolOperationHelper? = null
    var targetObject: IMCObject? = null
    lateinit var project: IProject
    lateinit var cameraMode: CameraMode
    var manipulationViews: Map<IMCObject, ManipulationViewsDataObject>? = null
    lateinit var toolCallback: SelectToolCallback

    /**
     * Cancels any running operation and forgets the target, so the next touch must hit the
     * selection again.
     */
    fun reset() {
        operationHelper?.cancelAll()
        operationHelper = null
        targetObject = null
    }

    fun handleTouchEvent(event: MotionEvent): Boolean {
        // Coordinates come from the pointer that triggered this event, so secondary pointer downs
        // are hit-tested at their own position.
        var x = event.getX(event.actionIndex)
        var y = event.getY(event.actionIndex)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            val screenPoint = MCPoint(event.getX(event.actionIndex), event.getY(event.actionIndex))
        }

        // The hit test runs only while no helper exists, so one gesture keeps its first target. In
        // Full camera mode no helper is ever created and the event goes unhandled.
        if(operationHelper == null && cameraMode != CameraMode.Full) {
            val views = manipulationViews

            // The loop does not break, so if several selected entries match, the last one in map
            // iteration order becomes targetObject.
            views?.forEach { (key, value) ->
                if(value.selected) {
                    if (isPointOverSelection(views, x, y)) {
                        operationHelper = ToolOperationHelper(project.currentSlide, toolCallback, false)
                        targetObject = key
                    } else if (key is IGraphicPuppet<*> && key.containsPoint(x, y)) {
                        operationHelper = ToolOperationHelper(project.currentSlide, toolCallback, false)
                        targetObject = key
                    }
                }
            }
        }

        operationHelper?.handleEvent(
            HandToolOperationHelperPayload(
                event,
                getPuppetsFor(targetObject),
                false
            )
        )

        // On ACTION_UP or ACTION_CANCEL the helper is dropped so the next gesture must hit the
        // selection again.
        if(event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL){
            operationHelper = null
        }

        // True while this tool owns the gesture; after UP or CANCEL the helper is null, so the
        // final event reports false.
        return operationHelper != null
    }
}

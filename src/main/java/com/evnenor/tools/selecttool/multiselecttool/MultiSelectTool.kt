/*
 * Holds the state that a rectangle selection shares across the select tool, the manipulation tool
 * and an overlay view that fills its parent. The constructor adds its MultiSelectToolView to the
 * given tool view. initMultiSelectView must then attach a MultiSelectToolListener, because without
 * a listener the view never treats a drag as a selection start. selectPuppetAt records in
 * selectedPuppet the first active puppet under a point. The listener reads that value together
 * with cameraMode and selectionCallback.
 */
package com.evnenor.tools.selecttool.multiselecttool

import android.content.Context
import com.evnenor.core.IMCObject
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily
import com.evnenor.tools.ToolView
import com.evnenor.tools.selecttool.SelectTool
import com.evnenor.tools.selecttool.manipulationtool.IMultiselectTool
import com.evnenor.tools.selecttool.manipulationtool.PuppetManipulationTool
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.tools.operationshelpers.IHandToolGestureListener as SelectToolCallback

class MultiSelectTool(
    context: Context?,
    toolView: ToolView?,
    val project: IProject,
    val manipulationTool: PuppetManipulationTool,
    val selectTool: SelectTool) : IMultiselectTool {
    var selectionCallback: SelectToolCallback? = null
    var selectedPuppet: IGraphicPuppet<*>? = null
    var cameraMode: CameraMode = CameraMode.None
    /**
     * Requires a non-null context; a null one throws here.
     */
    val view: MultiSelectToolView = MultiSelectToolView(context!!)

    init {
        // A null tool view leaves the overlay detached, so it gets no touches.
        toolView?.addView(view)
    }

    /**
     * Gives the view the listener that decides where a rectangle selection may start and selects
     * the puppets it covers; onSelectionChanged runs after each such selection.
     */
    fun initMultiSelectView(onSelectionChanged: () -> Unit) {
        view.listener = MultiSelectToolListener(this, object : SelectToolCallback {
            override fun onHandToolGesture(
                puppet: IMCObject?,
                gestureRecognized: Int,
                useCallout: Boolean,
                puppetList: ArrayList<out IGraphicPuppet<*>>?,
                useTransition: Boolean,
            ) {
                // All gesture arguments are dropped; only the fact that a selection changed is
                // passed on.
                onSelectionChanged()
            }
        })
    }

    fun selectPuppetAt(x: Float, y: Float): Boolean {
        val selected = selectTool.getFirstActiveObject()
        val puppetsToCheck = arrayListOf<IGraphicPuppet<*>>()
        // A family contributes each of its puppets, a single active object is cast to a puppet,
        // and with nothing active the loop finds nothing and the result is false.
        when (selected) {
            is MCGraphicPuppetFamily -> puppetsToCheck.addAll(selected.puppetsList)
            null -> {}
            else -> puppetsToCheck.add(selected as IGraphicPuppet<*>)
        }
        for (puppet in puppetsToCheck) {
            if (puppet.containsPoint(x, y)) {
                selectedPuppet = puppet
                // The first hit in list order wins, and later puppets are not tested.
                return true
            }
        }
        return false
    }
}

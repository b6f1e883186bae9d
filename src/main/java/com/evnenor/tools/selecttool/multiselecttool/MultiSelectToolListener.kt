/*
 * Decides for the overlay view whether a drag may start a rectangle selection, and applies the
 * rectangle when the drag ends. isTouchOnSelection clears the tool's selectedPuppet and may set it
 * again from the puppet under the touch. If that puppet is locked, it is also handed to the tool's
 * selectionCallback. onSelectionRectChanged filters the puppets under the rectangle and replaces
 * the selection with them. It then notifies the callback given at construction.
 */
package com.evnenor.tools.selecttool.multiselecttool

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.ILaserPointerPuppet
import com.evnenor.core.types.MCRect
import com.evnenor.tools.ToolType
import com.evnenor.tools.ToolsManager
import com.evnenor.tools.selecttool.filterSelectable
import com.evnenor.tools.selecttool.isPointOnSelection
import com.evnenor.tools.selecttool.manipulationtool.IOnMultiselectListener
import com.evnenor.tools.zoomtool.CameraMode
import com.evnenor.utility.PuppetsUtility
import functionsupport.PredicateAdapter
import selectionsupport.PuppetFilter
import com.evnenor.tools.operationshelpers.IHandToolGestureListener as SelectToolCallback

class MultiSelectToolListener(private val multiSelectTool: MultiSelectTool, private val callback: SelectToolCallback) :
    IOnMultiselectListener {
    override fun isTouchOnSelection(x: Float, y: Float): Boolean {
        //determine, if selecting puppet is allowed and valid
        multiSelectTool.selectedPuppet = null
        val isZoomToolActive = (ToolsManager.getInstance() as ToolsManager).currentTool == ToolType.ZoomTool
        val selectTool = multiSelectTool.selectTool
        val pMT = multiSelectTool.manipulationTool
        var result = false

        // While zooming, a drag that starts off the active puppets may select only when something
        // is already active.
        if(isZoomToolActive){
            if(pMT.activeViewData == null && multiSelectTool.cameraMode != CameraMode.Full && !multiSelectTool.selectPuppetAt(x,y)) {
                result = selectTool.getFirstActiveObject() != null
            }
        } else {
            // Otherwise a touch on an active puppet or on the current selection returns false, so
            // no rectangle starts there.
            if(pMT.activeViewData == null && multiSelectTool.cameraMode != CameraMode.Full && !multiSelectTool.selectPuppetAt(x, y)) {
                if (!isPointOnSelection(selectTool.selectedItems, x, y)) {
                    val puppets = multiSelectTool.project.currentSlide?.puppets
                    // With no current slide, any such touch may start a selection.
                    if(puppets == null)
                        return true
                    // The flag is recomputed for every puppet, so only its value for a hit puppet
                    // matters. It is true when the puppet, or the root of a selected puppet, is
                    // not loaded and no applicable lock is set.
                    var singleSelectionIsLocked = true
                    for (tempPuppet in puppets) {
                        singleSelectionIsLocked = if (tempPuppet.isSelected) {
                            val family = tempPuppet.rootPuppet.family
                            !tempPuppet.rootPuppet.isLoaded && family != null && !family.lockData.isLocked
                        } else {
                            !if (tempPuppet.hasContent()) tempPuppet.isLoaded || tempPuppet.family.lockData.isLocked else tempPuppet.isLoaded || tempPuppet.isLocked
                        }
                        // The else pairs with the inner if. When singleSelectionIsLocked holds,
                        // the method returns false if nothing is active and true otherwise. When
                        // it does not hold, the loop goes on, and a later hit may replace
                        // selectedPuppet.
                        if(tempPuppet.containsPoint(x, y)){
                            multiSelectTool.selectedPuppet = tempPuppet
                            if(singleSelectionIsLocked)
                                if(selectTool.getFirstActiveObject() == null){
                                    return false
                                }
                            else return true
                        }
                    }
                    // Reached when no hit returned early, for example a touch on empty slide
                    // space.
                    result = true
                }
            }
        }

        val selectedPuppet = multiSelectTool.selectedPuppet

        // check whether we can skip showing locked popup
        val canSkipLockedPopup = if (selectedPuppet?.isSelected == true) {
            selectedPuppet?.rootPuppet?.family?.lockData?.isLocked != true
        } else if (selectedPuppet?.hasContent() == true) {
            selectedPuppet?.family?.lockData?.isLocked != true
        } else {
            selectedPuppet?.isLocked != true
        }

        // Either way the same result is returned; the callback only adds a side effect.
        if(canSkipLockedPopup || multiSelectTool.selectionCallback == null)
            return result

        // hand the touched locked puppet over to the selection callback
        multiSelectTool.selectionCallback!!.onHandToolGesture(selectedPuppet as IMCObject?, 1, false, null, false)
        return result
    }

    override fun onSelectionRectChanged(pointersCount: Int, rect: MCRect) {
        val project = multiSelectTool.project
        val slide = project.currentSlide
        val selectedPuppets = PuppetsUtility.filterIntersecting(rect, slide?.puppets.orEmpty(), true)

        selectedPuppets.removeIf(PredicateAdapter(PuppetFilter(7), 1))

        //Remove all the laser pointer puppets
        val laserPuppets = ArrayList<IGraphicPuppet<*>>()
        for (puppet in selectedPuppets) {
            if (puppet is ILaserPointerPuppet) {
                laserPuppets.add(puppet)
            }
        }
        selectedPuppets.removeAll(laserPuppets)

        // resetTool runs only when at least one puppet survives the filters, but updateSelection
        // is called even with an empty list.
        val selectablePuppets = filterSelectable(selectedPuppets)
        if (selectablePuppets.isNotEmpty()) {
            (ToolsManager.getInstance() as ToolsManager).resetTool()
        }
        // The objects under the rectangle replace the selection; the callback then rebuilds the
        // selection handles and the context menu.
        multiSelectTool.selectTool.updateSelection(selectablePuppets, false)
        callback.onHandToolGesture(null, pointersCount, false, null, false)
    }
}

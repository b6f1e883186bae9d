/*
 * Answers and performs z-order changes for graphic objects on the project's current slide. A
 * family is expanded into its puppets. SlideUtility finds the end of the selection run and the
 * next visible neighbour in the given direction. The z-indices computed by getZIndex are packed
 * into a ShiftGraphicObjectOperationWrapper. shiftObject moves within one layer, while moveToLayer
 * targets the topmost or bottommost visible puppet of a layer.
 */
package com.evnenor.services;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.tools.operationwrappers.ShiftGraphicObjectOperationWrapper;
import com.evnenor.utility.SlideUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public class SlideHierarchyChangeService implements ISlideHierarchyChangeService {

    /**
     * Captured once in the constructor; a later change of current slide is not seen by this
     * instance.
     */
    public final ISlide slide;

    public SlideHierarchyChangeService(IProject project) {
        this.slide = project.getCurrentSlide();
    }

    /**
     * Returns true only when a visible puppet exists beyond the selection in the false direction;
     * any non-family object must be an IGraphicPuppet or the cast throws.
     */
    public final boolean canSendBackward(IMCObject object) {// a puppet vagy a family
        final ArrayList<IGraphicPuppet> toModify = new ArrayList<>();
        if (object instanceof MCGraphicPuppetFamily) {
            toModify.addAll(((MCGraphicPuppetFamily) object).getPuppetsList());
        }else{
            toModify.add((IGraphicPuppet) object);
        }
        IGraphicPuppet firstSelected = SlideUtility.findAdjacentRunPuppet(toModify, false, slide);
        IGraphicPuppet nextVisible = SlideUtility.findNextVisiblePuppet(firstSelected, false, slide);
        return (nextVisible != null);
    }

    /**
     * Mirrors canSendBackward with direction true, starting from the other end of the selection
     * run.
     */
    public final boolean canBringForward(IMCObject object) {
        final ArrayList<IGraphicPuppet> toModify = new ArrayList<>();
        if (object instanceof MCGraphicPuppetFamily) {
            toModify.addAll(((MCGraphicPuppetFamily) object).getPuppetsList());
        }else{
            toModify.add((IGraphicPuppet) object);
        }
        IGraphicPuppet lastSelected = SlideUtility.findAdjacentRunPuppet(toModify, true, slide);
        IGraphicPuppet nextVisible = SlideUtility.findNextVisiblePuppet(lastSelected, true, slide);
        return (nextVisible != null);
    }

    /**
     * Gets the zIndex of given graphic puppet.
     *
     * @param puppet the graphic puppet
     * @return the object's zIndex or -1 if the puppet is null
     */
    public final int getZIndex(IGraphicPuppet puppet) {
        if (puppet == null) {
            return -1;
        }

        final boolean isLocked = !puppet.isLoaded();

        int puppetCount = this.slide.getPuppets().size();

        int lockedPuppetCount = this.slide.getCanvas().getBackgroundLayerPuppets().size();

        // Counts from the end of the puppet list: with 10 puppets, list index 0 gives 9 and list
        // index 9 gives 0.
        int puppetIndex = puppetCount - slide.indexOfPuppet(puppet) - 1;

        // Puppets that are not loaded are offset by the background-layer count: an index of 7 with
        // 3 background puppets gives 4.
        return isLocked ? (puppetIndex - lockedPuppetCount) : puppetIndex;
    }

    /**
     * Gets the target layer to which the object needs to go based on its isLoaded state.
     *
     * @param object The MC object to evaluate.
     * @return The target layer into which the object needs to go.
     */
    public final MCPuppetFamily getTargetLayer(IMCObject object){
        // A family is judged by its root puppet; anything else must be an IGraphicPuppet.
        IGraphicPuppet rootPuppet = object instanceof MCGraphicPuppetFamily ? ((MCGraphicPuppetFamily) object).getRootPuppet() : (IGraphicPuppet) object;
        if (rootPuppet.isLoaded()) {
            return this.slide.getCanvas().getLayer(0);
        } else {
            return this.slide.getCanvas().getLayer(1);
        }
    }

    /**
     * step picks the direction; nothing happens when no visible neighbour exists in that
     * direction.
     */
    public final void shiftObject(IMCObject object, boolean step, MCPuppetFamily fromLayer) {
        final ArrayList<IGraphicPuppet> toModify = new ArrayList<>();
        if (object instanceof MCGraphicPuppetFamily) {
            toModify.addAll(((MCGraphicPuppetFamily) object).getPuppetsList());
        } else {
            toModify.add((IGraphicPuppet) object);
        }
        IGraphicPuppet firstSelected = SlideUtility.findAdjacentRunPuppet(toModify, step, slide);
        IGraphicPuppet nextVisible = SlideUtility.findNextVisiblePuppet(firstSelected, step, slide);

        if (nextVisible != null) {
            //ascending order of the list
            final TreeMap<Integer, IGraphicPuppet> puppetsList = new TreeMap<>();
            int zIndex = getZIndex(nextVisible);
            // The end puppet of the run is keyed at the neighbour's z-index so it takes that slot,
            // while the other puppets keep their own indices; equal keys overwrite earlier
            // entries.
            puppetsList.put(zIndex, firstSelected);

            for (int i = 0; i < toModify.size(); i++) {
                IGraphicPuppet currentPuppet = toModify.get(i);
                if (currentPuppet != firstSelected) {
                    zIndex = getZIndex(currentPuppet);
                    puppetsList.put(zIndex, currentPuppet);
                }
            }
            int iteration = 0;
            // TreeMap keys come out in ascending order, so this list holds the target z-indices
            // lowest first.
            final ArrayList<Integer> puppetZIndices = new ArrayList<>(puppetsList.size());
            for (Integer i : puppetsList.keySet()) {
                puppetZIndices.add(iteration, i);
                ++iteration;
            }
            // Source and target layer are the same layer here, and the wrapper is only asked
            // canApply().
            ShiftGraphicObjectOperationWrapper op = new ShiftGraphicObjectOperationWrapper(object, puppetZIndices, fromLayer, fromLayer, this.slide.getCanvas());
            op.canApply();
        }
    }

    public final void moveToLayer(IMCObject object, boolean top, MCPuppetFamily sourceLayer, MCPuppetFamily targetLayer) {
        final MCCanvas canvas = this.slide.getCanvas();
        // Uses the background puppets when the target is layer 0 and the foreground puppets
        // otherwise.
        List<IGraphicPuppet> fromLayerPuppets = (targetLayer == canvas.getLayer(0)) ? canvas.getBackgroundLayerPuppets() : canvas.getForegroundLayerPuppets();

        // top scans indices upward from 0, otherwise downward from the last index; multiplying by
        // the step turns the bound into i <= size-1 or i >= 0. With 4 puppets and top false, the
        // loop tries 3, 2, 1, 0.
        int iterationLowBound = top ? 0 : fromLayerPuppets.size() - 1;
        int iterationHigherBound = top ? (fromLayerPuppets.size() - 1) : 0;
        int iterationstep = top ? 1 : -1;

        IGraphicPuppet destinationPuppet = null;
        // The loop stops at the first Visible puppet; if none is found, including when the list is
        // empty, destinationPuppet stays null and getZIndex returns -1.
        for (int i = iterationLowBound; (destinationPuppet == null) && (i * iterationstep <= iterationHigherBound); i = i + iterationstep) {
            IGraphicPuppet puppet = fromLayerPuppets.get(i);
            if (puppet.getVisibilityState() == Visibility.Visible) {
                destinationPuppet = puppet;
            }
        }

        final int destinationPuppetIndex = getZIndex(destinationPuppet);

        // One slot per puppet in a family, or one slot for a single puppet.
        int filesCount = 1;
        if (object instanceof MCGraphicPuppetFamily) {
            filesCount = ((MCGraphicPuppetFamily) object).getPuppetsList().size();
        }
        final ArrayList<Integer> puppetZIndices = new ArrayList<>(filesCount);
        int filesIterationLow = destinationPuppetIndex;
        // With destination index 5 and 3 puppets: top across layers gives 6, 7, 8; top within the
        // same layer gives 5, 4, 3; otherwise the result is 5, 6, 7.
        for (int iteration = 0; iteration < filesCount; ++iteration) {
            if (top) {
                if (sourceLayer != targetLayer) {
                    filesIterationLow = filesIterationLow + 1;
                    puppetZIndices.add(filesIterationLow);
                } else {
                    puppetZIndices.add(filesIterationLow);
                    filesIterationLow = filesIterationLow - 1;
                }
            } else {
                puppetZIndices.add(filesIterationLow);
                filesIterationLow = filesIterationLow + 1;
            }
        }
        // Sorting turns the descending same-layer sequence into ascending order, matching the
        // order shiftObject produces.
        Collections.sort(puppetZIndices);
        ShiftGraphicObjectOperationWrapper op = new ShiftGraphicObjectOperationWrapper(object, puppetZIndices, sourceLayer, targetLayer, this.slide.getCanvas());
        op.canApply();
    }
}

/*
 * Restores a canvas shift by giving the slide a puppet-to-index map through applyCanvasChanges,
 * after the group undo of the superclass. When updatePuppets is set, each listed puppet is first
 * brought to a ready state equal to applyZoom. Its PRS matrix, zoomed when applyZoom is true, is
 * applied only when its state differs.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.tools.undotool.GroupUndoAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class UndoShiftGraphicObjectOperation extends GroupUndoAction
{
    public final ISlide slide;
    public final LinkedHashMap<IGraphicPuppet, Integer> indexMap;
    public final ArrayList<IGraphicPuppet> puppets;

    public final boolean updatePuppets;
    public final boolean applyZoom;

    public UndoShiftGraphicObjectOperation(ISlide slide, List<IGraphicPuppet> shiftedCanvasPuppetList, ArrayList<IGraphicPuppet> puppets, boolean updatePuppets, boolean applyZoom)
    {
        this.slide = slide;
        this.puppets = puppets;
        this.updatePuppets = updatePuppets;
        this.applyZoom = applyZoom;
        ArrayList<IGraphicPuppet> shiftedCanvasPuppetListSorted = new ArrayList<IGraphicPuppet>(shiftedCanvasPuppetList);
        Collections.reverse(shiftedCanvasPuppetListSorted);
        // Each puppet is mapped to its position in the reversed list
        indexMap = new LinkedHashMap<>();
        // For input [a, b, c] the map holds c to 0, b to 1 and a to 2, in that insertion order.
        for (int i = 0; i < shiftedCanvasPuppetListSorted.size(); i++)
        {
            indexMap.put(shiftedCanvasPuppetListSorted.get(i), i);
        }
    }

    @Override
    public final boolean undo()
    {
        super.undo();
        if(updatePuppets)
        {
            for(IGraphicPuppet puppet : puppets)
            {
                // The ready flag always ends equal to applyZoom. With applyZoom true, only puppets
                // not yet ready get the zoomed matrix. With false, only ready puppets get their
                // plain matrix. Every other puppet just has its flag set again.
                boolean setReady = !applyZoom;
                if(puppet.isReady() != applyZoom)
                {
                    EE4AMatrix matrix = puppet.getPrsMatrix();
                    if (applyZoom)
                    {
                        MCCanvas canvas = slide.getCanvas();
                        // A valid slide uses the camera zoom matrix, otherwise the canvas zoom
                        // matrix is used.
                        matrix.postConcat(slide.isValid() ? canvas.getCameraZoomMatrix() : canvas.getZoomMatrix());
                    }
                    puppet.applyMatrix(matrix,setReady);
                }
                puppet.setReady(!setReady);
            }
        }
        slide.applyCanvasChanges(slide.getCanvas(), indexMap, true);
        return true;
    }
}

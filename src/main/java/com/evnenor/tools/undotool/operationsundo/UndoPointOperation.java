/*
 * Reverses a transform of one graphic puppet. It runs the grouped child actions, then applies the
 * saved matrix and refreshes the timeline.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.IUndoAction;

public class UndoPointOperation extends GroupUndoAction implements IUndoAction
{
    /**
     * No constructor sets these public fields, so the creator fills them before undo runs; a null
     * services field would throw on the timeline refresh.
     */
    public IActivityServices services;
    public ISlide slide;
    public IGraphicPuppet puppet;
    public EE4AMatrix matrix;

    @Override // com.evnenor.tools.undotool.GroupUndoAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        super.undo();
        IGraphicPuppet iGraphicPuppet = this.puppet;
        if (iGraphicPuppet == null)
        {
            // The grouped actions have already run when a null puppet makes this return false.
            return false;
        }
        iGraphicPuppet.updateMatrix(this.matrix);
        this.services.getTimelineController().updateTimeline();
        return true;
    }
}

/*
 * Reverses the adding of a graphic object by hiding it on its slide rather than removing it. A
 * lone puppet is hidden directly, and anything else is taken to be a puppet family whose puppets
 * are each hidden. The timeline is then refreshed.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.tools.undotool.IUndoAction;

import java.util.Iterator;

public class UndoAddGraphicObjectOperation implements IUndoAction
{
    public final ISlide slide;
    public final IActivityServices services;
    public final IMCObject object;

    public UndoAddGraphicObjectOperation(ISlide slide, IActivityServices iActivityServices, IMCObject iMCObject)
    {
        this.slide = slide;
        this.services = iActivityServices;
        this.object = iMCObject;
    }

    @Override // com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        IMCObject iMCObject = this.object;
        // A missing object leaves the slide untouched and reports failure with false.
        if (iMCObject == null)
        {
            return false;
        }
        boolean isPuppet = iMCObject instanceof IGraphicPuppet;
        ISlide iSlide = this.slide;
        if (isPuppet)
        {
            // A single puppet is hidden.
            iSlide.setPuppetVisible((IGraphicPuppet) iMCObject, false);
        } else
        {
            // Any object that is not a graphic puppet is cast to a family here, so any other
            // object type throws ClassCastException.
            Iterator it = ((MCGraphicPuppetFamily) iMCObject).getPuppetsList().iterator();
            while (it.hasNext())
            {
                iSlide.setPuppetVisible((IGraphicPuppet) it.next(), false);
            }
        }
        // The timeline is refreshed once, after every visibility change, so it shows the hidden
        // state.
        this.services.getTimelineController().updateTimeline();
        return true;
    }
}

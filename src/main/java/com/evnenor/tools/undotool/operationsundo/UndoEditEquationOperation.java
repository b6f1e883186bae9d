/*
 * Undoes an equation edit through the typing undo it inherits, changing only how the text is
 * written back to the puppet.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextRecordablePuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;

public class UndoEditEquationOperation extends UndoTypeOperation
{
    @Override // com.evnenor.tools.undotool.operationsundo.UndoTypeOperation
    public final void applyText()
    {
        ((ITextRecordablePuppet) this.puppet).setText(this.text);
    }

    public UndoEditEquationOperation(ISlide iSlide, IActivityServices iActivityServices, IGraphicPuppet iGraphicPuppet, String firstText, String secondText, MCITrack firstTrack, MCTrack firstTrackCopy, MCITrack secondTrack, MCTrack secondTrackCopy)
    {
        // All nine arguments pass to the parent unchanged and in the same order.
        super(iSlide, iActivityServices, iGraphicPuppet, firstText, secondText, firstTrack, firstTrackCopy, secondTrack, secondTrackCopy);
    }
}

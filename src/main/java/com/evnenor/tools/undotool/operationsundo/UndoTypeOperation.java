/*
 * Undoes a text edit on a puppet: the superclass undo runs on the typing tracks, then the old text
 * and its extra data are applied again and the timeline is refreshed.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppetRecordablePuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

public class UndoTypeOperation extends UndoTrackChangeAction implements IUndoAction
{
    public final ISlide slide;
    public final IActivityServices services;
    public final IGraphicPuppet puppet;
    /**
     * The old text and size data are captured at construction, and applyText passes both back to
     * the puppet.
     */
    public final String text;
    public final String extraText;

    public UndoTypeOperation(ISlide slide, IActivityServices services, IGraphicPuppet puppet, String oldName, String oldSizeData, MCITrack typeTrack, MCTrack typeTrackBackup, MCITrack typeLastActionTrack, MCTrack typeLastActionTrackBackup)
    {
        super(typeTrack, typeTrackBackup, typeLastActionTrack, typeLastActionTrackBackup, slide.getRecordingService());
        this.slide = slide;
        this.services = services;
        this.puppet = puppet;
        this.text = oldName;
        this.extraText = oldSizeData;
    }

    /**
     * The cast requires puppet to implement ITextPuppetRecordablePuppet, otherwise it throws
     * ClassCastException.
     */
    public void applyText()
    {
        ((ITextPuppetRecordablePuppet) puppet).applyTextChange(text, extraText);
    }

    @Override
    public boolean undo()
    {
        super.undo();
        if (puppet != null)
        {
            applyText();
            // Services and controller are optional: the text is restored and true is returned even
            // when no timeline refresh happens.
            if (services != null && services.getTimelineController() != null)
            {
                services.getTimelineController().updateTimeline();
            }
            return true;
        } else
        {
            return false;
        }
    }
}

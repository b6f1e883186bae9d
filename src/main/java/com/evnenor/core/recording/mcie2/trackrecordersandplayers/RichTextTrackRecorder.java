/*
 * Text track recorder for rich text puppets. Its one override supplies the text that
 * TextTrackRecorder records, read as plain text through ITextPuppet.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;

public class RichTextTrackRecorder
        extends TextTrackRecorder
{
    public RichTextTrackRecorder(MCITrack track, MCTrack rootTrack, IGraphicPuppet puppet, MCGraphicTrackManager trackManager)
    {
        super(track, rootTrack, puppet, trackManager);
    }

    /**
     * A puppet that is not an ITextPuppet throws ClassCastException here.
     */
    @Override
    public final String getPuppetText()
    {
        return ((ITextPuppet) puppet).getPlainText();
    }
}

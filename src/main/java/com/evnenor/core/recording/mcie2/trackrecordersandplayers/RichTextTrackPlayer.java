/*
 * Specializes TextTrackPlayer for rich text puppets. It supplies the missing-track exception and
 * reads and writes the puppet's text through ITextPuppetRecordablePuppet.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppetRecordablePuppet;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public class RichTextTrackPlayer
        extends TextTrackPlayer
        implements ITrackPlayer
{
    public RichTextTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    /**
     * Returns the exception instead of throwing it; raising it is left to the caller.
     */
    @Override
    public final Exception createMissingTrackException()
    {
        return new Exception("Rich Text track is null.");
    }

    /**
     * Both text accessors cast puppet to ITextPuppetRecordablePuppet, so a puppet of another type
     * throws ClassCastException.
     */
    @Override
    public final void setText(String txt)
    {
        ((ITextPuppetRecordablePuppet) puppet).applyTextChange(null, txt);
    }

    /**
     * Reads plain text through getPlainText, not through any formatted form.
     */
    @Override
    public final String getText()
    {
        return ((ITextPuppetRecordablePuppet) puppet).getPlainText();
    }
}

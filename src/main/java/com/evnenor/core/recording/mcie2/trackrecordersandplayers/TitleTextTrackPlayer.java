/*
 * Redirects text-delta playback to a web puppet's title by overriding both getText and setText, so
 * deltas are spliced into and written back to the title.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;

public class TitleTextTrackPlayer extends TextTrackPlayer
{
    /**
     * @param track  Track to process
     * @param puppet Puppet to process on
     */
    public TitleTextTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    @Override
    public final String getText()
    {
        return ((IWebPuppet)puppet).getTitle();
    }

    @Override
    public final void setText(String text)
    {
        ((IWebPuppet)puppet).setTitle(text);
    }
}

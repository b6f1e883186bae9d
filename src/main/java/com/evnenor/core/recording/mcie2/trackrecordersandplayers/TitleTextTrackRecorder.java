package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;

/**
 * Records the web puppet's title through the inherited URL text recorder logic. The puppet must
 * implement IWebPuppet.
 */
public class TitleTextTrackRecorder extends UrlTextTrackRecorder implements ITextTrackRecorder
{
    /**
     * @param track Track, which will be edited
     * @param mcTrack Track used in mix recording and insert modes
     * @param puppet Puppet, from which the data is obtained
     * @param trackManager Track manager
     */
    public TitleTextTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCGraphicTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public final String getPuppetText()
    {
        // Overrides the text source, so every frame this recorder creates carries the title.
        return ((IWebPuppet)puppet).getTitle();
    }
}

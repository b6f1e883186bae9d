package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;

/**
 * Records the web puppet's URL as text frames; the counterpart of UrlTextTrackPlayer. The puppet
 * must implement IWebPuppet.
 */
public class UrlTextTrackRecorder extends TextTrackRecorder implements ITextTrackRecorder
{
    /**
     * @param track Track, which will be edited
     * @param mcTrack Track used in mix recording and insert modes
     * @param puppet Puppet, from which the data is obtained
     * @param trackManager Track manager
     */
    public UrlTextTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCGraphicTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public String getPuppetText()
    {
        return ((IWebPuppet)puppet).getUrl();
    }
}

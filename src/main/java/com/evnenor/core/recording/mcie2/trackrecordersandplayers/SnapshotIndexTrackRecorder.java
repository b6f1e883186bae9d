package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;

/**
 * Records the puppet's index as a frame, taken from the puppet at the moment a frame is requested.
 */
public class SnapshotIndexTrackRecorder extends IndexTrackRecorder
{
    /**
     * @param track Track, which will be edited
     * @param mcTrack Track used in mix recording and insert modes
     * @param puppet Puppet, from which the data is obtained
     * @param trackManager Track manager
     */
    public SnapshotIndexTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCGraphicTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public final MCIFrame createFrame(MCITrack track, long time)
    {
        // The track and time arguments are ignored, so every frame holds whatever index the puppet
        // has now, not what the track holds at that time.
        return new MCIndexFrame(puppet.getIndex());
    }
}

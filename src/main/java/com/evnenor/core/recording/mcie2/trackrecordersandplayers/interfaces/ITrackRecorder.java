package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;

/**
 * Records a puppet's property into a track; the track managers record through it while their
 * animation mode records.
 */
public interface ITrackRecorder
{
    MCSubtrack record(MCITrack track, long time);

    MCITrack getTrack();
}

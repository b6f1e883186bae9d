/*
 * A size recorder variant that records the puppet's max size instead of its size. Subtrack
 * handling, comparison and stopping come unchanged from SizeTrackRecorder.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCSize;

public class ScrollOffsetTrackRecorder
        extends SizeTrackRecorder
{
    public ScrollOffsetTrackRecorder(MCITrack track, MCTrack rootTrack, IGraphicPuppet puppet, MCTrackManager trackManager)
    {
        super(track, rootTrack, puppet, trackManager);
    }

    /**
     * Ignores track and age. Unlike SizeTrackRecorder.createFrame, it passes the size straight to
     * MCSizeFrame without wrapping it in a new MCSize.
     */
    @Override
    public final MCIFrame createFrame(MCITrack track, long age)
    {
        MCSize size = puppet.getMaxSize();
        return new MCSizeFrame(size);
    }
}

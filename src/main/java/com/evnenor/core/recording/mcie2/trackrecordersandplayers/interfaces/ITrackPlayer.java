package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;

/**
 * Plays a track back onto a puppet: it compares frames and applies the frame that changed.
 */
public interface ITrackPlayer
{
    boolean isFrameChanged(MCIFrame oldFrame, MCIFrame frame);

    void applyFrame(MCIFrame frame);
}

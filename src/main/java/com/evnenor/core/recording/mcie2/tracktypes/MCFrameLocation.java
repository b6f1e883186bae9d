package com.evnenor.core.recording.mcie2.tracktypes;

/**
 * Where a frame sits in a track, as TracksUtility.findFrameLocation reports it: the subtrack and
 * its index in the track, the frame and its index inside that subtrack. The empty location has no
 * subtrack and no frame, and -1 for both indices.
 */
public class MCFrameLocation
{
    private final MCSubtrack subtrack;
    private final int subtrackIndex;
    private final MCIFrame frame;
    private final int frameIndex;

    public MCFrameLocation()
    {
        this(null, -1, null, -1);
    }

    public MCFrameLocation(MCSubtrack subtrack, int subtrackIndex, MCIFrame frame, int frameIndex)
    {
        this.subtrack = subtrack;
        this.subtrackIndex = subtrackIndex;
        this.frame = frame;
        this.frameIndex = frameIndex;
    }

    public MCSubtrack getSubtrack()
    {
        return subtrack;
    }

    public int getSubtrackIndex()
    {
        return subtrackIndex;
    }

    public MCIFrame getFrame()
    {
        return frame;
    }

    public int getFrameIndex()
    {
        return frameIndex;
    }
}

/*
 * Plays a size track on a graphic puppet. applyAt steps through frames with the base class's
 * advanceTo. isFrameChanged compares the incoming frame to the puppet's live size, and applyFrame
 * sets that size. getCurrentSize and applyFrame are overridable hooks, which
 * ScrollOffsetTrackPlayer uses to work on max size and position instead.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackPlayer;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.types.MCSize;
import com.evnenor.utility.MathUtility;

public class SizeTrackPlayer
        extends TrackPlayer
        implements ITrackPlayer
{
    public SizeTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    /**
     * Both work and seeking go through advanceTo in TrackPlayer.
     */
    @Override
    public final void applyAt(long age, boolean force)
    {
        advanceTo(age, force);
    }

    /**
     * The old frame is ignored. The new frame is checked against the puppet's current size from
     * getCurrentSize.
     */
    @Override
    public final boolean isFrameChanged(MCIFrame old, MCIFrame new1)
    {
        MCSize currentSize = getCurrentSize();
        float width = currentSize.mWidth;

        MCSizeFrame newSizeFrame = (MCSizeFrame) new1;
        // One tolerance serves both dimensions. If either one is not close within it, the frame
        // counts as changed. For example, a width that is close with a height that is not gives
        // true.
        float percision = 0.001f;

        boolean compareWidth = MathUtility.isCloseTo(width, newSizeFrame.getWidth(), percision);
        boolean compareHeight = MathUtility.isCloseTo(currentSize.mHeight, newSizeFrame.getHeight(), percision);
        return !compareWidth || !compareHeight;
    }

    /**
     * Not final, so ScrollOffsetTrackPlayer can replace it. A null frame leaves the puppet
     * unchanged.
     */
    @Override
    public void applyFrame(MCIFrame frame)
    {
        if (frame != null)
        {
            MCSizeFrame sizeFrame = (MCSizeFrame) frame;
            MCSize size = new MCSize(sizeFrame.getWidth(), sizeFrame.getHeight());
            puppet.setSize(size);
        }
    }

    /**
     * A hook for isFrameChanged: subclasses return whichever size their frames should be compared
     * to.
     */
    public MCSize getCurrentSize()
    {
        return puppet.getSize();
    }
}

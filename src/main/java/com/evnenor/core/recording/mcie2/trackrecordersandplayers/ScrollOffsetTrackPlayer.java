/*
 * Reuses SizeTrackPlayer's seeking and change test with two differences. The current value is the
 * puppet's max size, through getCurrentSize. Each frame's width and height are applied as a
 * position with setPositionTo, not as a size.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.types.MCSize;

public class ScrollOffsetTrackPlayer
        extends SizeTrackPlayer
{
    public ScrollOffsetTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    @Override
    public final void applyFrame(MCIFrame frame)
    {
        if (frame != null)
        {
            MCSizeFrame sizeFrame = (MCSizeFrame) frame;
            // The frame's width becomes the first setPositionTo argument and its height the
            // second.
            MCSize size = new MCSize(sizeFrame.getWidth(), sizeFrame.getHeight());
            double width = size.mWidth;
            double height = size.mHeight;
            puppet.setPositionTo(width, height);
        }
    }

    /**
     * Because SizeTrackPlayer.isFrameChanged calls this hook, change detection compares frames
     * against getMaxSize instead of getSize.
     */
    @Override
    public final MCSize getCurrentSize()
    {
        return puppet.getMaxSize();
    }
}

/*
 * Plays an index track by using each frame's value as the puppet's layer order. applyAt advances
 * with the base class's advanceTo. isFrameChanged follows the same null and value rules as
 * IndexTrackPlayer, and applyFrame reorders the puppet only when its index differs.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.utility.TracksUtility;

public class SnapshotIndexTrackPlayer
        extends TrackPlayer
{
    public SnapshotIndexTrackPlayer(MCITrack track, IGraphicPuppet puppet)
    {
        super(track, puppet);
    }

    @Override
    public final void applyAt(long age, boolean force)
    {
        advanceTo(age, force);
    }

    @Override
    public final boolean isFrameChanged(MCIFrame old, MCIFrame new1)
    {
        // && binds tighter than ||. A missing old frame always counts as a change, and a missing
        // new frame never does when an old one exists.
        return old == null || new1 != null && !TracksUtility.isIndexValueEqual((MCIndexFrame) old, (MCIndexFrame) new1);
    }

    @Override
    public final void applyFrame(MCIFrame frame)
    {
        if (frame != null)
        {
            MCIndexFrame indexFrame = (MCIndexFrame) frame;
            int index = indexFrame.getValue();
            // The local copy shadows the field; both refer to the same puppet.
            IGraphicPuppet puppet = this.puppet;
            // Unlike IndexTrackPlayer, zero and negative values are passed on. When the puppet
            // already has that index, setLayerOrder is skipped.
            if (puppet.getIndex() != index)
            {
                puppet.setLayerOrder(index);
            }
        }
    }
}

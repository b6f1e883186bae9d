/*
 * Plays an index track onto a web puppet. applyAt steps through the track with the base class's
 * advanceTo. isFrameChanged decides whether the new index frame differs, and applyFrame turns a
 * positive index into a scroll position.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IWebPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.utility.TracksUtility;

public class IndexTrackPlayer
        extends TrackPlayer
{
    public IndexTrackPlayer(MCITrack track, IGraphicPuppet puppet)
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
        // && binds tighter than ||, so this reads old == null || (new1 != null && values differ).
        // With old null the result is true. With old set and new null it is false. Two frames both
        // holding 3 give false.
        return old == null || new1 != null && !TracksUtility.isIndexValueEqual((MCIndexFrame) old, (MCIndexFrame) new1);
    }

    @Override
    public final void applyFrame(MCIFrame frame)
    {
        if (frame != null)
        {
            MCIndexFrame indexFrame = (MCIndexFrame) frame;
            int index = indexFrame.getValue();
            // An index of 0 or below is ignored, leaving the puppet's scroll untouched. The puppet
            // must implement IWebPuppet or the casts below throw ClassCastException.
            if (index > 0)
            {
                // Zoom is switched on only while the puppet is visible, but the scroll position is
                // set either way.
                if (puppet.isVisible())
                {
                    ((IWebPuppet) puppet).setZoomEnabled(true);
                }
                ((IWebPuppet) puppet).setScrollPosition(index);
            }
        }
    }
}

/*
 * Records a puppet's size as size frames grouped in subtracks. startSubtrack removes one time unit
 * at the start age from the track and opens an empty subtrack there. appendSubtrack captures one
 * frame per call into the last subtrack and sets its duration to its frame count. stopRecording
 * swaps the last frame for a fresh capture and drops the last subtrack if it ends with no frames.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCSize;
import com.evnenor.core.types.MCVersion;
import com.evnenor.utility.TracksUtility;

public class SizeTrackRecorder
        extends TrackRecorder
{
    public SizeTrackRecorder(MCITrack track, MCTrack rootTrack, IGraphicPuppet puppet, MCTrackManager trackManager)
    {
        super(track, rootTrack, puppet, trackManager);
    }

    @Override
    public MCIFrame createFrame(MCITrack track, long age)
    {
        // Wraps the puppet's current size in a new MCSize before storing it; track and age are not
        // used.
        return new MCSizeFrame(new MCSize(puppet.getSize()));
    }

    /**
     * Both frames must be MCSizeFrame. The comparison is delegated to
     * TracksUtility.isSizeFrameEqual in new, old order.
     */
    @Override
    public final boolean isSameFrame(MCIFrame old, MCIFrame new1)
    {
        return TracksUtility.isSizeFrameEqual((MCSizeFrame) new1, (MCSizeFrame) old);
    }

    @Override
    public final MCFrameType getFrameType()
    {
        return MCFrameType.MCFrameTypeSize;
    }

    @Override
    public final void appendSubtrack(long age)
    {
        MCITrack track = getTrack();
        MCSubtrack lastSubtrack = track.getLastSubtrack();
        // With no subtrack, nothing is captured, so startSubtrack must run first.
        if (lastSubtrack != null)
        {
            MCIFrame frame = createFrame(null, age);
            lastSubtrack.addFrame(frame);

            // Duration tracks the frame count, one frame per time unit. After startSubtrack at 200
            // and three appends, the range starts at 200 with duration 3.
            MCTimeRange range = lastSubtrack.getRange();
            int sz = lastSubtrack.getFramesCount();
            range.setDuration(sz);
        }
    }

    @Override
    public final void startSubtrack(long age)
    {
        MCITrack track = getTrack();
        // age is narrowed to int here and in the range below, so ages beyond the int range wrap.
        track.removeRange(new MCRange((int) age, 1));
        // Opens with duration 1 and no frames; the first appendSubtrack resets the duration to the
        // real frame count.
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeSize, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange((int) age, 1));

        getTrack().addSubtrackAtEnd(subtrack);
    }

    @Override
    public final void stopRecording(long age)
    {
        // Drops the last captured frame so that the appendSubtrack call below replaces it with one
        // captured at the stop age.
        MCSubtrack lastSubtrack = getTrack().getLastSubtrack();
        if (lastSubtrack != null)
        {
            lastSubtrack.removeLastFrames(1);
        }
        // When the track has no subtrack, this call and the checks below do nothing.
        appendSubtrack(age);
        // The duration is set again from the frame count. If the subtrack ends with no frames, it
        // is removed from the track.
        if (lastSubtrack != null)
        {
            MCTimeRange range = lastSubtrack.getRange();
            int sz = lastSubtrack.getFramesCount();
            range.setDuration(sz);

            sz = lastSubtrack.getFramesCount();
            if (sz == 0)
            {
                getTrack().removeSubtrack(lastSubtrack);
            }
        }
    }
}

/*
 * Records an index track for a graphic puppet. Each recorded sample is its own subtrack of
 * duration 1, holding one MCIndexFrame whose value comes from the public frameValue field.
 * startSubtrack opens the first, empty subtrack. After that, appendSubtrack adds one more
 * self-contained subtrack per call, so stopping needs no trimming.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.IIndexTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCIndexFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCVersion;
import com.evnenor.utility.TracksUtility;

public class IndexTrackRecorder
        extends TrackRecorder
        implements IIndexTrackRecorder
{
    /**
     * Public and mutable. createFrame reads it at call time, so setting it before appendSubtrack
     * decides the recorded index. It starts at 1.
     */
    public int frameValue = 1;

    public IndexTrackRecorder(MCITrack track, MCTrack rootTrack, IGraphicPuppet puppet, MCGraphicTrackManager trackManager)
    {
        super(track, rootTrack, puppet, trackManager);
    }

    /**
     * Ignores both track and age; the frame holds only the current frameValue.
     */
    @Override
    public MCIFrame createFrame(MCITrack track, long age)
    {
        return new MCIndexFrame(frameValue);
    }

    /**
     * Both arguments must be MCIndexFrame. The comparison is delegated to
     * TracksUtility.isIndexValueEqual with the arguments in current, old order.
     */
    @Override
    public final boolean isSameFrame(MCIFrame old, MCIFrame current)
    {

        MCIndexFrame frame1 = (MCIndexFrame) old;
        MCIndexFrame frame2 = (MCIndexFrame) current;
        return TracksUtility.isIndexValueEqual(frame2, frame1);
    }

    @Override
    public final MCFrameType getFrameType()
    {
        return MCFrameType.MCFrameTypeIndex;
    }

    /**
     * Adds a new subtrack on each call instead of extending the last one, unlike
     * SizeTrackRecorder.appendSubtrack.
     */
    @Override
    public final void appendSubtrack(long age)
    {
        MCITrack track = getTrack();
        int count = track.getSubtracksCount();
        // On a track with no subtracks nothing is recorded, so startSubtrack has to run first.
        if (count > 0)
        {

            // age is narrowed to int, so ages beyond the int range wrap. For age 1500 the range
            // starts at 1500 with duration 1.
            MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange((int) age, 1));
            MCIFrame frame = createFrame(null, age);
            subtrack.addFrame(frame);
            track.addSubtrackAtEnd(subtrack);
        }
    }

    /**
     * Opens a subtrack at age with duration 1 but adds no frame to it.
     */
    @Override
    public final void startSubtrack(long age)
    {
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeIndex, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange((int) age, 1));
        getTrack().addSubtrackAtEnd(subtrack);
    }

    /**
     * Does nothing, because each appended subtrack already holds its single frame and a duration
     * of 1.
     */
    @Override
    public final void stopRecording(long age)
    {
    }


}

/*
 * Records a puppet's transform, either as single frames or as one growing subtrack during
 * continuous recording. createFrame ignores its arguments and samples the puppet's matrix
 * post-concatenated with the screen matrix. startSubtrack clears one unit and appends an empty
 * subtrack. Each appendSubtrack, reached through appendIfRecording, adds a frame to the last
 * subtrack and sets its duration to the frame count. stopRecording replaces the last frame with a
 * fresh sample and drops the subtrack if it ends with no frames.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCVersion;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.MatrixUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.TracksUtility;

public class TransformTrackRecorder extends TrackRecorder
{
    /**
     * @param track Track, which will be edited
     * @param mcTrack Track used in mix recording and insert modes
     * @param puppet Puppet, from which the data is obtained
     * @param trackManager Track manager
     */
    public TransformTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public final boolean isSameFrame(MCIFrame old, MCIFrame current)
    {
        // Frames within a tolerance of 0.005 count as the same, so small jitter does not start a
        // new subtrack.
        return TracksUtility.isTransformWithinTolerance((MCTransformFrame)current, (MCTransformFrame)old, 0.005f);
    }

    @Override
    public MCIFrame createFrame(MCITrack track, long time)
    {
        MCIFrame newFrame;
        EE4AMatrix m = puppet.getPrsMatrix();
        // The screen matrix is applied so stored frames are in screen space; the player inverts
        // this.
        m.postConcat(ScreenTransformUtility.getScreenMatrix());

        MCAffineTransform transformMatrix = MatrixUtility.toAffineTransform(m);
        newFrame = new MCTransformFrame(transformMatrix);
        return newFrame;
    }

    @Override
    public final MCFrameType getFrameType()
    {
        return MCFrameType.MCFrameTypeTransform;
    }

    @Override
    public void appendSubtrack(final long time)
    {
        // Without a last subtrack nothing is appended.
        MCSubtrack lastSubtrack = getActiveTrack().getLastSubtrack();
        if (lastSubtrack != null)
        {
            // createFrame never reads its track or time, so null is passed.
            MCIFrame transformFrame = createFrame(null, time);

            lastSubtrack.addFrame(transformFrame);
            // Duration follows the frame count, e.g. after three appends the duration is 3, not
            // the elapsed time.
            lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
        }
    }

    @Override
    public final void initialize(MCITrack track)
    {
        // An empty track gets a fresh initial frame. A track that has subtracks but no initial
        // frame is only logged and left as it is.
        if (track.getSubtracksCount() == 0)
        {
            track.setInitialFrame(createFrame(null, 0));
        }
        else if (track.getInitialFrame() == null)
        {
            Exception e = new IllegalStateException("Inital frame is null but there are already subtracks: "
                    + track.getSubtracksCount());
            CrashlyticsUtility.logException(e);
        }
    }

    @Override
    public final void startSubtrack(long time)
    {
        MCITrack activeTrack = getActiveTrack();
        int startTime = (int) time;
        // Clears the start time before the new subtrack is added at the end.
        activeTrack.removeRange(new MCRange(startTime, 1));

        // The duration starts at 0 and grows with each appendSubtrack.
        MCSubtrack transformSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeTransform,
                MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange(startTime, 0));
        getActiveTrack().addSubtrackAtEnd(transformSubtrack);
    }

    @Override
    public final void stopRecording(long time)
    {
        MCSubtrack lastSubtrack = getActiveTrack().getLastSubtrack();
        if (lastSubtrack != null)
        {
            // Removing one frame and then appending replaces the final frame with a sample taken
            // at stop time, e.g. 4 frames become 3 and then 4 again.
            lastSubtrack.removeLastFrames(1);
        }
        appendSubtrack(time);
        if (lastSubtrack != null)
        {
            // Resyncs the duration to the frames left; a subtrack with none is removed from the
            // active track.
            lastSubtrack.getRange().setDuration(lastSubtrack.getFramesCount());
            if (lastSubtrack.getFramesCount() == 0)
            {
                getActiveTrack().removeSubtrack(lastSubtrack);
            }
        }
    }
}

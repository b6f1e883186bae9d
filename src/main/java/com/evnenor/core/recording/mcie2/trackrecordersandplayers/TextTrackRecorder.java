package com.evnenor.core.recording.mcie2.trackrecordersandplayers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextRecordablePuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.MCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.MCVersion;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.TracksUtility;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Records text changes as one-frame delta subtracks that are queued in pendingFrames and added on
 * appendSubtrack, rather than growing a running subtrack.
 */
public class TextTrackRecorder extends TrackRecorder implements ITextTrackRecorder
{
    /**
     * Delta frames waiting to be recorded, each is added as its own subtrack by appendSubtrack.
     * The elements are MCTextDeltaFrame.
     */
    public final ConcurrentLinkedQueue pendingFrames = new ConcurrentLinkedQueue<>();

    /**
     * @param track       Track, which will be edited
     * @param mcTrack     Track used in mix recording and insert modes
     * @param puppet      Puppet, from which the data is obtained
     * @param trackManager Track manager
     */
    public TextTrackRecorder(MCITrack track, MCTrack mcTrack, IGraphicPuppet puppet,
            MCGraphicTrackManager trackManager)
    {
        super(track, mcTrack, puppet, trackManager);
    }

    @Override
    public final boolean isSameFrame(MCIFrame old, MCIFrame current)
    {
        // Both frames must be MCTextDeltaFrame.
        return TracksUtility.isTextDeltaEqual((MCTextDeltaFrame)current, (MCTextDeltaFrame)old);
    }

    @Override
    public final MCSubtrack createSubtrack(MCITrack track, int startTime, MCIFrame current)
    {
        // The passed frame is discarded and a new frame is built from the puppet's current text.
        MCIFrame frame = createFrame(track, startTime);
        return super.createSubtrack(track, startTime, frame);
    }

    @Override
    public final MCIFrame getFrameAt(MCITrack track, int time)
    {
        // Returns the whole track text at this time as a delta that replaces the range [0,
        // length). This method throws if getTrackText returns null.
        String trackText = TextToolUtility.getTrackText(track, time);
        MCIFrame originalFrame = new MCTextDeltaFrame(new MCRange(0, trackText.length()), trackText);
        return originalFrame;
    }

    @Override
    public final MCIFrame createFrame(MCITrack track, long time)
    {
        MCIFrame newFrame;
        String oldText = TextToolUtility.getTrackText(track, time);
        String currentText = getPuppetText();
        // The delta covers all of the old text, so applying it replaces everything with the
        // puppet's current text. For example, with old text "ab" and current text "abc", the range
        // is (0, 2) and the text is "abc".
        newFrame = new MCTextDeltaFrame(new MCRange(0, oldText.length()), currentText);
        return newFrame;
    }

    @Override
    public final MCFrameType getFrameType()
    {
        return MCFrameType.MCFrameTypeTextDelta;
    }

    @Override
    public final void startSubtrack(long time)
    {
        // do nothing, subtracks (TextDelta frames, or 1-frame subtracks) are inserted
        // once at a time on appendSubtrack
    }

    @Override
    public final void appendSubtrack(final long time)
    {
        // Only one pending frame is consumed per call, so several queued frames need several
        // calls.
        if (!pendingFrames.isEmpty())
        {
            MCTextDeltaFrame textFrame = (MCTextDeltaFrame) pendingFrames.poll();

            // The pending frame becomes a one-frame subtrack at the given time
            MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta,
                    MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), null);
            subtrack.getRange().setOffset((int) time);
            subtrack.getRange().setDuration(1);

            subtrack.addFrame(textFrame);

            getActiveTrack().addSubtrackAtEnd(subtrack);
        }
    }

    public String getPuppetText()
    {
        return ((ITextRecordablePuppet)puppet).getText();
    }

    @Override
    public final void stopRecording(long time)
    {
        // do nothing, subtracks (TextDelta frames, or 1-frame subtracks) are inserted
        // once at a time on appendSubtrack
    }

    @Override
    public void initialize(MCITrack track)
    {
        // the initial frame is set only when there are neither subtracks nor pending frames
        boolean hasTrack = track.getSubtracksCount() != 0 || !pendingFrames.isEmpty();

        if (!hasTrack)
        {
            MCTextDeltaFrame initialFrame = (MCTextDeltaFrame)createFrame(track, 0);
            // A zero-length range at 0 makes the initial frame insert the text rather than replace
            // any.
            initialFrame.getRange().setLocation(0);
            initialFrame.getRange().setLength(0);
            track.setInitialFrame(initialFrame);
        }
    }
}

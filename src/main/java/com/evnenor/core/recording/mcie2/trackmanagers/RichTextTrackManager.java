/*
 * Extends the plain text track manager with a rich-text track that holds RTF versions of the text,
 * plus a temp track used for mix recording. The constructor assigns none of the rich-text fields,
 * so they must be set before any override that dereferences them runs. Most overrides call the
 * base method and then forward to richTextRecorder or richTextPlayer, gated by the
 * "AttributedText" animation mode. setFontSize rebuilds the rich-text track from the base text
 * track, one frame at a time, each frame a delta over the one before.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.ITextPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IRichTextTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.RichTextTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.RichTextTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTextDeltaFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.tools.texttool.utility.TextToolUtility;
import com.evnenor.utility.TracksUtility;

import java.util.List;
import java.util.Map;

import pl.norvodor.types.TextDelta;

public class RichTextTrackManager extends TextTrackManager implements IRichTextTrackManager
{

    // tracks
    public MCITrack attributedTextTrack;
    /**
     * Scratch track returned by getStyleTrack, truncated by removeFramesAfter and merged into
     * attributedTextTrack by mixTextRecording in setFrameEnabled.
     */
    public MCTrack attributedTempTrack;

    // recorders and players
    public RichTextTrackRecorder richTextRecorder;
    public RichTextTrackPlayer richTextPlayer;

    public RichTextTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);

    }

    @Override
    public final MCITrack getStyleTrack()
    {
        // Returns the temp track, whereas getFormatTrack returns the main rich-text track.
        return attributedTempTrack;
    }

    @Override
    public final boolean isTimeRecorded(long time)
    {
        super.isTimeRecorded(time);
        // The recorder is started before the active check on every call; the method then returns
        // true whatever the base class reports.
        richTextRecorder.startRecording(time);
        recordIfActive(richTextRecorder, "AttributedText", time);
        splitAndRecord(richTextRecorder, attributedTextTrack, "AttributedText", time);

        return true;
    }

    @Override
    public final void seekToTime(long time)
    {
        super.seekToTime(time);
        // After the base seek, the recorder appends at the new time when it is recording.
        richTextRecorder.appendIfRecording(time);
    }

    @Override
    public final void onFrameChanged(long time, Map properties)
    {
        super.onFrameChanged(time, properties);

        Object renderObjectModifier = properties.get(TrackName.TrackNameAttributedText);
        // Acts only when the key is present and the rich-text track already has an initial frame.
        // It compares the puppet's plain text with the text read from that track and replaces the
        // text at time when they differ.
        if (renderObjectModifier != null && attributedTextTrack.getInitialFrame() != null)
        {
            String actualText = TextToolUtility.getTrackText(attributedTextTrack, time);
            String renderedText = ((ITextPuppet)puppet).getPlainText();
            if (!renderedText.equals(actualText))
            {
                TextTrackManager.replaceTextAt(time, attributedTextTrack, renderedText);
            }
        }
    }

    @Override
    public final void setFontSize(int newFontSize)
    {
        // update initial frame
        MCTextDeltaFrame textFrame = createRichTextFrame(null, ((MCTextDeltaFrame) textTrack.getInitialFrame()).getText());

        if (attributedTextTrack.getInitialFrame() == null)
        {
            attributedTextTrack.setInitialFrame(textFrame);
        }
        else
        {
            // If an initial frame already exists it is kept, and the delta chain below starts from
            // that frame.
            textFrame = (MCTextDeltaFrame) attributedTextTrack.getInitialFrame();
        }

        // update frames in attributed track
        for (MCSubtrack textTrackSubtrack : textTrack.getSubtrackList())
        {
            // Subtracks starting at or before the value passed in are not rebuilt; the chain
            // continues from the last frame already in the attributed track, if that track holds a
            // subtrack.
            if (textTrackSubtrack.getRange().getOffset() <= newFontSize)
            {
                MCSubtrack lastSubtrack = attributedTextTrack.getLastSubtrack();
                if (lastSubtrack != null)
                {
                    textFrame = (MCTextDeltaFrame) lastSubtrack.getLastFrame();
                }
                continue;
            }

            // Each rebuilt subtrack copies the base subtrack's time range and receives one RTF
            // frame per base frame. Frame i holds the base text at offset plus i. Example: a base
            // subtrack at offset 20 with three frames yields frames built from the text at 20, 21
            // and 22, each range covering the previous frame's text.
            MCSubtrack attributedTextTrackSubtrack = new MCSubtrack(MCFrameType.MCFrameTypeTextDelta, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), null);
            attributedTextTrackSubtrack.setRange(new MCTimeRange(textTrackSubtrack.getRange()));
            attributedTextTrack.addSubtrackAtEnd(attributedTextTrackSubtrack);

            List<MCIFrame> textFrames = textTrackSubtrack.getFrames();
            for (int i = 0; i < textFrames.size(); i++)
            {
                textFrame = createRichTextFrame(textFrame, TextToolUtility.getTrackText(textTrack, textTrackSubtrack.getRange().getOffset() + i));
                attributedTextTrackSubtrack.addFrame(textFrame);
            }
        }
    }

    @Override
    public final void setFrameFlag(long time, boolean value)
    {
        super.setFrameFlag(time, value);

        // The player updates only while the rich-text mode is a playing mode.
        if (isPlayingMode("AttributedText"))
        {
            richTextPlayer.update(time, value);
        }
    }

    @Override
    public final Map getSettings()
    {
        Map settings = super.getSettings();
        // Adds the rich-text track to the base settings map.
        settings.put(TrackName.TrackNameAttributedText, attributedTextTrack);
        return settings;
    }

    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType animationModeType)
    {
        super.setAnimationMode(animationModeType);

        // Uses the given mode for the rich-text track too, then calls setFrameEnabled at the
        // current position with false, so a merge runs without emptying the temp track.
        animationModes.put("AttributedText", animationModeType);
        setFrameEnabled(((SlideRecordingService)getSlideRecordingService()).getCurrentPosition(), false);
    }

    @Override
    public final void applyTextDelta(TextDelta oldDelta, TextDelta newDelta)
    {
        super.applyTextDelta(oldDelta, newDelta);

        // The track is reset when it has no initial frame, before anything is recorded.
        if (attributedTextTrack.getInitialFrame() == null)
        {
            resetTrack();
        }

        RichTextTrackRecorder recorder = richTextRecorder;
        setAnimationName("Text");
        long time = ((SlideRecordingService)getSlideRecordingService()).getCurrentPosition();
        boolean bufferFrames = ((Project) ActivityInterfaceProvider.getInstance().getProject()).isRecording();
        // The frame's range covers the previous text length and carries the new text.
        MCTextDeltaFrame frame = new MCTextDeltaFrame(new MCRange(0, newDelta.previousLength), newDelta.newText);
        // While the project buffers frames, the new frame is queued instead of recorded
        if (bufferFrames)
        {
            recorder.pendingFrames.add(frame);
        }
        else
        {
            // Outside project recording, the recorder records on its own track at the current
            // position.
            recorder.record(recorder.track, time);
        }

    }

    @Override
    public final boolean isTextChanged()
    {
        //Attributed track
        List<MCSubtrack> subtracks = attributedTextTrack.getSubtrackList();
        for (MCSubtrack subtrack : subtracks)
        {
            List<MCIFrame> frames = subtrack.getFramesList();
            for (MCIFrame frame : frames)
            {
                MCTextDeltaFrame textframe = (MCTextDeltaFrame) frame;
                String frameText = textframe.getText();
                if (frameText != null && !frameText.equals(""))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Converts the text to RTF with the puppet's font. The range starts at 0 and spans the
     * previous frame's text length, or is (0, 0) when there is no previous frame.
     */
    public final MCTextDeltaFrame createRichTextFrame(MCTextDeltaFrame frame, String text)
    {
        String richText = TextToolUtility.INSTANCE.toRtf(text, ((ITextPuppet)puppet).getFont());
        MCTextDeltaFrame textFrame = new MCTextDeltaFrame();
        textFrame.setTextWithByteText(richText);
        int range = (frame != null ? frame.getText().length() : 0);
        textFrame.setRange(new MCRange(0, range));
        return textFrame;
    }

    @Override
    public final void clearFrames()
    {
        super.clearFrames();
        // The recorder resets its initial frame after the base frames are cleared.
        richTextRecorder.resetInitialFrame();
    }

    @Override
    public final boolean isRecording()
    {
        boolean isRecording = super.isRecording();
        // Unlike the web manager, the player's flag is cleared on every call, even when the base
        // class already reports recording.
        isRecording |= richTextPlayer.frameChanged;
        richTextPlayer.frameChanged = false;

        return isRecording;
    }

    @Override
    public final void removeFramesAfter(long time)
    {
        // Only the temp track is cut here; the main rich-text track is cut in insertFrame.
        super.removeFramesAfter(time);

        if (attributedTempTrack != null)
        {
            TracksUtility.truncateTrackAt(attributedTempTrack, time);
        }
    }

    @Override
    public final void setKeyFrame(long time, boolean value)
    {
        super.setKeyFrame(time, value);
        // The player seeks after the base key frame is set.
        richTextPlayer.seek(time, value);
    }

    @Override
    public final void setFrameVisible(long time, boolean value)
    {
        super.setFrameVisible(time, value);

        richTextPlayer.start(time);
    }

    @Override
    public final void setFrameEnabled(long time, boolean value)
    {
        super.setFrameEnabled(time, value);

        // The merge runs on every call with time narrowed to int; the temp track is emptied only
        // when value is true.
        mixTextRecording((int) time, attributedTextTrack, attributedTempTrack);
        if (value)
        {
            attributedTempTrack.removeAllSubtracks();
        }
    }

    @Override
    public final void onRangeChanged(MCRange rangeToDelete)
    {
        super.onRangeChanged(rangeToDelete);

        // In insert mode, shifts the rich-text subtracks by the range, copies subtracks between
        // the main and temp tracks, and inserts a text delta after the range. The temp track is
        // emptied in every mode.
        if (isInsertMode("AttributedText"))
        {
            attributedTextTrack.moveSubtracks(rangeToDelete);
            copySubtracks(attributedTextTrack, attributedTempTrack);
            TextTrackManager.insertTextDeltaAfterRange(attributedTextTrack, rangeToDelete);
        }
        attributedTempTrack.removeAllSubtracks();
    }

    @Override
    public final MCITrack getFormatTrack()
    {
        return attributedTextTrack;
    }

    @Override
    public final void insertFrame(long time)
    {
        super.insertFrame(time);

        // Cuts the main rich-text track at time.
        if (attributedTextTrack != null)
        {
            TracksUtility.truncateTrackAt(attributedTextTrack, time);
        }
    }

    @Override
    public final void deleteFrame(long time)
    {
        super.deleteFrame(time);

        // Stops the recorder after the base deletion.
        richTextRecorder.stop(time);
    }

    @Override
    public final void setFrameActive(long time, boolean value)
    {
        super.setFrameActive(time, value);

        // Stops the player after the base frame is activated.
        richTextPlayer.stop(time);
    }

    @Override
    public final boolean isPaused()
    {
        boolean result = super.isPaused();
        // Reports true if the base class does or if the rich-text track holds any subtrack.
        result |= attributedTextTrack.getSubtracksCount() != 0;

        return result;
    }

    @Override
    public final void resetTrack()
    {
        super.resetTrack();

        // Reinitialises the recorder after the base reset; applyTextDelta calls this when the
        // rich-text track has no initial frame.
        richTextRecorder.initializeActive();
    }

    @Override
    public final Map getProperties()
    {
        Map properties = super.getProperties();

        // Reads through getFormatTrack and writes by reassigning the field only; the recorder and
        // player keep the tracks they already hold.
        TrackModifier renderObject = new TrackModifier(this::getFormatTrack, track -> attributedTextTrack = track);

        properties.put(TrackName.TrackNameAttributedText, renderObject);

        return properties;
    }
}

/*
 * Records a drawing puppet's selected line and point ranges as drawing frames in a track of
 * subtracks, next to the inherited graphic tracks. Puppet events (startDrawing, onPointAdded,
 * finishDrawing, setDrawingEnabled, resetDrawing) and timeline calls (isTimeRecorded, seekToTime,
 * deleteFrame, insertFrame) share three flags. recordingInProgress marks a stroke under way.
 * framePendingCommit marks a frame to append to the last subtrack. puppetUpdatePending is a
 * one-shot change signal that isRecording reads. The mode stored under "Drawing" decides whether
 * these calls record, insert or only play, and createCurrentFrame supplies the puppet state that
 * every stored or compared frame is built from.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IDrawingPuppetTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCDrawingFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.tools.timelinetool.timelineeditor.subtracksplitters.DrawingSubtrackSplitter;
import com.evnenor.utility.TracksUtility;
import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MCDrawingPuppetTrackManager extends MCGraphicTrackManager implements IDrawingPuppetTrackManager
{
    /**
     * Built empty with an initial frame by the constructor; getSettings and getProperties expose
     * it under TrackNameDrawing.
     */
    public MCITrack drawingTrack;
    /**
     * Set by isTimeRecorded in insert mode; while true, onRangeChanged moves the drawing subtracks
     * along with the changed range.
     */
    public boolean insertSplitNeeded;

    /**
     * Set by onPointAdded and by playback in setFrameFlag, and reset by isRecording, so each
     * update is reported once.
     */
    public boolean puppetUpdatePending = false;
    /**
     * True while the puppet's current frame still has to be appended to the last subtrack;
     * seekToTime commits it, setDrawingEnabled commits or drops it, deleteFrame drops it.
     */
    public boolean framePendingCommit = false;
    /**
     * Set by startDrawing and finishDrawing and cleared by setDrawingEnabled; while true,
     * isTimeRecorded adds no one-frame subtrack and marks a frame pending instead.
     */
    public boolean recordingInProgress = false;
    /**
     * Subtrack opened by startDrawing or isTimeRecorded; isTimeRecorded resets it to null first,
     * and removeFramesAfter tests the removal position against it.
     */
    public MCSubtrack currentSubtrack = null;

    @Override
    public final MCITrack getDrawingTrack()
    {
        return drawingTrack;
    }

    @Override
    public final void setDrawingTrack(MCITrack drawingTrack)
    {
        this.drawingTrack = drawingTrack;
    }

    public MCDrawingPuppetTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);
        drawingTrack = new MCTrack(MCFrameType.MCFrameTypeDrawing, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        // A new track that carries no initial frame gets an empty drawing frame built from two
        // zero ranges.
        if (drawingTrack.getInitialFrame() == null)
        {
            MCDrawingFrame initialFrame = new MCDrawingFrame(new MCRange(0,0), new MCRange(0,0));
            drawingTrack.setInitialFrame(initialFrame);
        }
    }

    @Override
    public final boolean isPaused()
    {
        // Any subtrack in the drawing track makes the manager report paused, even when the base
        // manager does not.
        return super.isPaused() || drawingTrack.getSubtracksCount() != 0;
    }

    @Override
    public final Map getSettings()
    {
        Map settings = super.getSettings();
        // Besides the drawing track, the inherited sizeTrack and indexTrack are published under
        // the scroll-offset and snapshot-index names.
        settings.put(TrackName.TrackNameDrawing, drawingTrack);
        settings.put(TrackName.TrackNameScrollOffset, sizeTrack);
        settings.put(TrackName.TrackNameSnapshotIndex, indexTrack);
        return settings;
    }

    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType animationModeType)
    {
        // Without a slide recording service there is no current position to compare against, so
        // neither the base nor the drawing mode is changed.
        if (getSlideRecordingService() == null)
        {
            return;
        }
        super.setAnimationMode(animationModeType);
        MCFrameLocation prevFrameLocation = TracksUtility.findFrameLocation(drawingTrack, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before);
        MCDrawingFrame prevFrame = (MCDrawingFrame) prevFrameLocation.getFrame();
        IAnimationDeviceManager.AnimationModeType modeCorrectedForTracksAnimationMode = animationModeType;
        // Playing during mix recording turns into mix recording when the puppet's ranges differ
        // from the frame recorded before the current position.
        if (modeCorrectedForTracksAnimationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording &&
            !TracksUtility.areDrawingRangesEqual(prevFrame, createCurrentFrame()))
        {
            modeCorrectedForTracksAnimationMode = IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording;
        }
        // Playing-during-mix or mix-with-track-locked becomes mix recording only if the puppet can
        // undo; for example, locked mode with canUndo false stays locked, with canUndo true it
        // becomes mix recording.
        boolean shouldRecordDrawingTrack = modeCorrectedForTracksAnimationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording ||
            modeCorrectedForTracksAnimationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecordingWithTrackLocked;
        IDrawingPuppetBase puppet = (IDrawingPuppetBase)this.puppet;
        shouldRecordDrawingTrack = puppet.canUndo() && shouldRecordDrawingTrack;

        modeCorrectedForTracksAnimationMode = shouldRecordDrawingTrack ? IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording : modeCorrectedForTracksAnimationMode;

        // isTimeRecorded reads this entry directly to detect insert mode.
        animationModes.put("Drawing", modeCorrectedForTracksAnimationMode);
    }

    @Override
    public final void setFrameFlag(long playbackFrame, boolean forceKeyframe)
    {
        applyPlayback(playbackFrame, forceKeyframe);
        if (isPlayingMode("Drawing"))
        {
            // During playback the puppet reports whether a line exists at this frame, and that
            // result becomes the pending update flag that isRecording reads and clears.
            puppetUpdatePending = ((IDrawingPuppetBase)puppet).isLineAt(playbackFrame);
        }
    }

    @Override
    public final boolean isRecording()
    {
        // The drawing flag is cleared before returning, so a second call with no new point or
        // playback update reports only the base result.
        boolean updatePending = super.isRecording();
        boolean drawingUpdatePending = puppetUpdatePending;
        puppetUpdatePending = false;
        return updatePending || drawingUpdatePending;
    }

    @Override
    public final void clearFrames()
    {
        super.clearFrames();
        // The puppet's current selection becomes the track's starting state after the base clears
        // the frames.
        MCDrawingFrame initialFrame = createCurrentFrame();
        drawingTrack.setInitialFrame(initialFrame);
    }

    @Override
    public final void onFrameChanged(long recordFrame, Map tracks)
    {
        super.onFrameChanged(recordFrame, tracks);
        // Only a drawing-track change is checked, and only the lengths are compared: a previous
        // frame with 3 lines against a puppet now showing 4 leads to addFrameIfChanged, which
        // compares the full ranges again.
        if (tracks.get(TrackName.TrackNameDrawing) != null)
        {
            MCDrawingFrame prevFrame = (MCDrawingFrame) TracksUtility.findFrameLocation(drawingTrack, (int) recordFrame, MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
            EEDrawingRange currentRange = ((IDrawingPuppetBase) puppet).getSelectedRange();
            if (currentRange.getLinesRange().getLength() != prevFrame.mVisibleLinesRange.getLength() ||
                currentRange.getPointsRange().getLength() != prevFrame.mVisiblePointsRange.getLength())
            {
                addFrameIfChanged(recordFrame);
            }
        }
    }

    @Override
    public final boolean isTimeRecorded(long recordFrame)
    {
        // The base result is not used; only its side effects matter here.
        super.isTimeRecorded(recordFrame);

        currentSubtrack = null;

        if (animationModes.get("Drawing") == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
        {
            // A split is needed when any subtrack lies at or after the insert position
            boolean splitNeeded = false;
            for (MCSubtrack subtrack : drawingTrack.getSubtrackList())
            {
                // For recordFrame 25, a subtrack starting at 40 requires a split by its offset
                // alone, as does any subtrack covering 25.
                if (subtrack.getRange().getOffset() > recordFrame || subtrack.isInRange(recordFrame))
                {
                    splitNeeded = true;
                    break;
                }
            }
            insertSplitNeeded = splitNeeded;
            if (insertSplitNeeded)
            {
                // The splitter is built at the insert position and registers an undo action for
                // the split.
                DrawingSubtrackSplitter drawingSubtrackSplitter = new DrawingSubtrackSplitter(drawingTrack, (int) recordFrame, (IDrawingPuppetBase)puppet, 0);
                drawingSubtrackSplitter.createUndoAction();
            }
        }

        // Only recording, mix recording and insert modes record; the insert handling above has
        // already run in any mode.
        if (!isRecordingMode())
        {
            return false;
        }
        // At frame 0 the puppet's current state replaces the initial frame.
        if (drawingTrack != null && recordFrame == 0)
        {
            drawingTrack.setInitialFrame(createCurrentFrame());
        }
        // During a stroke no one-frame subtrack is added; the stroke's frames arrive through
        // framePendingCommit instead.
        if (drawingTrack != null && !recordingInProgress)
        {
            addFrameIfChanged(recordFrame);
        }

        // During a stroke, subtracks from recordFrame on are extracted; if none remain, a fresh
        // subtrack opens at recordFrame to receive the committed frames.
        framePendingCommit = recordingInProgress;
        if (framePendingCommit && drawingTrack.getSubtracksCount() > 0)
        {
            TracksUtility.extractSubtracksFrom(drawingTrack, recordFrame);
            if (drawingTrack.getSubtracksCount() == 0)
            {
                currentSubtrack = createSubtrackAt(recordFrame);
                drawingTrack.addSubtrackAtEnd(currentSubtrack);
            }
        }
        return true;
    }

    public void setVisibilityIfSingleLine()
    {
        // When the drawing holds exactly one line, a Visible frame is inserted in the active
        // visibility track at the current position; the service cast assumes a service exists, as
        // it does when called from startDrawing.
        IDrawingPuppetBase pBase = (IDrawingPuppetBase)puppet;
        boolean hasSingleLine = pBase.getDrawing().linesCount() == 1;
        if (hasSingleLine)
        {
            VisibilityTrackManager.insertVisibilityFrame(visibilityManager.getActiveTrack(), Visibility.Visible, (int) ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }

    @Override
    public final void startDrawing()
    {
        if (getSlideRecordingService() == null)
        {
            return;
        }
        // The flag is set before the early return below, so isTimeRecorded treats the stroke as
        // under way even when no subtrack is opened.
        recordingInProgress = true;
        // Outside recording, no subtrack is opened when the last one holds at most one frame.
        if (!recording)
        {
            MCSubtrack audioSubtrack = drawingTrack.getLastSubtrack();
            if (audioSubtrack != null && audioSubtrack.getFramesCount() <= 1)
            {
                return;
            }
        }
        currentSubtrack = createSubtrackAt(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        drawingTrack.addSubtrackAtEnd(currentSubtrack);

        // When recording, the frame is marked pending so the next seek or setDrawingEnabled(true)
        // appends it to the subtrack just opened.
        if (recording)
        {
            setVisibilityIfSingleLine();
            framePendingCommit = true;
        }
    }

    /**
     * A point added to the stroke being drawn changes the puppet: the pending update flag is set,
     * so the next isRecording call reports it.
     */
    @Override
    public final void onPointAdded()
    {
        puppetUpdatePending = true;
    }

    @Override
    public final void onRangeChanged(MCRange currentRange)
    {
        super.onRangeChanged(currentRange);
        // Subtracks move with the range only after isTimeRecorded found one at or after the insert
        // position.
        if (isInsertMode("Drawing") && insertSplitNeeded)
        {
            drawingTrack.moveSubtracks(currentRange);
        }
    }

    @Override
    public final void finishDrawing()
    {
        if (getSlideRecordingService() == null)
        {
            return;
        }
        // Outside recording, the frame at the current position is updated through
        // updateDrawingFrame instead of through a commit.
        recordingInProgress = true;
        if (!recording)
        {
            MCDrawingPuppetTrackManagerKtKt.updateDrawingFrame(this, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());
        }
    }

    @Override
    public final void setDrawingEnabled(boolean isDrawingEnabled)
    {
        // Ends the stroke; when recording, a pending frame is committed only if drawing becomes
        // enabled and is dropped otherwise, while outside recording the pending flag is kept.
        recordingInProgress = false;
        if (recording && framePendingCommit)
        {
            if (isDrawingEnabled)
            {
                commitFrame();
            }

            framePendingCommit = false;
        }
    }

    @Override
    public final void resetDrawing()
    {
        if (getSlideRecordingService() == null)
        {
            return;
        }

        //Clear or delete already recorded frame
        long frameToRemove = ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition() - 1;
        // At position 0 the frame before is -1, which is clamped to 0.
        frameToRemove = frameToRemove < 0 ? 0 : frameToRemove;
        // A subtrack covering the frame stops the method with no new subtrack; only when the frame
        // is that subtrack's last location, e.g. offset 10 ending at 14 with frameToRemove 14, is
        // its last frame replaced by the current state.
        for (MCSubtrack s : drawingTrack.getSubtrackList())
        {
            if (s.isInRange(frameToRemove))
            {
                if (s.getRange().getLastFrameLocation() == frameToRemove)
                {
                    List<MCIFrame> frames = s.getFrames();
                    int index = frames.size() - 1;
                    frames.set(index, createCurrentFrame());
                }
                return;
            }
        }

        // For a frame outside every subtrack, a one-frame subtrack is added there if the state
        // differs from the frame before it.
        addFrameIfChanged(frameToRemove);
    }

    @Override
    public final void insertFrame(long recordFrame)
    {
        super.insertFrame(recordFrame);
        refreshIfSplit(recordFrame);
    }

    @Override
    public final void deleteFrame(long recordFrame)
    {
        super.deleteFrame(recordFrame);
        // The pending frame is dropped before the mode check, so it is discarded in any mode.
        framePendingCommit = false;
        if (!isRecordingMode())
        {
            return;
        }

        MCSubtrack subtrack = drawingTrack.getLastSubtrack();
        if (subtrack != null)
        {
            // An empty last subtrack is removed; otherwise its duration is reset to its frame
            // count, e.g. 5 frames give duration 5.
            if (subtrack.getFramesCount() <= 0)
            {
                drawingTrack.removeSubtrack(subtrack);
            } else
            {
                subtrack.getRange().setDuration(subtrack.getFramesCount());
            }
        }
    }

    @Override
    public final void seekToTime(long recordFrame)
    {
        super.seekToTime(recordFrame);
        if (!isRecordingMode())
        {
            return;
        }
        // commitFrame does not clear the flag, so each seek appends another frame until
        // setDrawingEnabled or deleteFrame clears it.
        if (framePendingCommit)
        {
            commitFrame();
        }
    }

    @Override
    public final void setKeyFrame(long playbackFrame, boolean forceKeyframe)
    {
        super.setKeyFrame(playbackFrame, forceKeyframe);

        IDrawingPuppetBase puppet = ((IDrawingPuppetBase)this.puppet);

        // Unlike setFrameFlag, the isLineAt result is not stored in puppetUpdatePending.
        puppet.clearDrawing();
        puppet.isLineAt(playbackFrame);
    }

    @Override
    public final void setFrameActive(long recordFrame, boolean replaceExistingFrame)
    {
        super.setFrameActive(recordFrame, replaceExistingFrame);
        ((IGraphicPuppet) puppet).setSelectable(true);
    }

    @Override
    public final void removeFramesAfter(long recordPosition)
    {
        super.removeFramesAfter(recordPosition);
        // The split check runs only when the removal position lies inside the subtrack opened for
        // the current stroke.
        if (currentSubtrack != null && currentSubtrack.isInRange(recordPosition))
        {
            refreshIfSplit(recordPosition);
        }
    }

    public final void refreshIfSplit(long recordPosition)
    {
        if (drawingTrack != null)
        {
            // The track counts as split unless it holds exactly one subtrack at offset 0 lasting 1
            // frame; such a single subtrack is never extracted.
            boolean isTrackAlreadySplit = false;
            MCSubtrack subtrack = drawingTrack.getSubtrack(0);
            if (subtrack != null)
            {
                isTrackAlreadySplit = subtrack.getRange().getOffset() != 0 ||
                        (subtrack.getRange().getDuration() != 1 || drawingTrack.getSubtracksCount() != 1);
            }
            MCSubtrack lastSubtrack = drawingTrack.getLastSubtrack();

            // Extraction happens only before the last subtrack's last frame location, and any
            // extracted subtrack clears the puppet's selection.
            if (lastSubtrack != null && recordPosition < lastSubtrack.getRange().getLastFrameLocation())
            {
                List<MCSubtrack> subtrackList = isTrackAlreadySplit ? TracksUtility.extractSubtracksFrom(drawingTrack, recordPosition) : Collections.<MCSubtrack>emptyList();
                boolean subtrackShouldBeExtracted = subtrackList.size() > 0;
                if (subtrackShouldBeExtracted)
                {
                    ((IDrawingPuppetBase)puppet).clearSelection();
                }
            }
        }
    }

    public final MCDrawingFrame createCurrentFrame()
    {
        // The puppet's selected range is the source of every frame this manager stores or
        // compares.
        IDrawingPuppetBase pBase = (IDrawingPuppetBase) puppet;
        EEDrawingRange currentRange = pBase.getSelectedRange();
        MCDrawingFrame newFrame = new MCDrawingFrame(currentRange);
        return newFrame;
    }

    public final void addFrameIfChanged(long frameLocation)
    {
        MCDrawingFrame currentFrame = createCurrentFrame();
        MCFrameLocation prevFrameLocation = TracksUtility.findFrameLocation(drawingTrack, frameLocation, MCTrackManager.FrameBeforeOrAfter.Before);
        MCDrawingFrame prevFrame = (MCDrawingFrame) prevFrameLocation.getFrame();

        // Parsed as (no previous frame and visible lines present) or ranges differ; a match adds a
        // one-frame subtrack placed by range order.
        if (prevFrame == null && currentFrame.getVisibleLinesRangeLength() > 0 || !TracksUtility.areDrawingRangesEqual(prevFrame, currentFrame))
        {
            MCSubtrack newSubtrack = createSubtrackAt(frameLocation);
            newSubtrack.getRange().setDuration(1);
            newSubtrack.addFrame(currentFrame);
            drawingTrack.addSubtrackWithRangeOrder(newSubtrack);
        }
    }

    private void commitFrame()
    {
        MCDrawingFrame currentFrame = createCurrentFrame();
        // The local name refers to the track's last subtrack, not the field; with no subtrack
        // nothing is committed, and a 3-frame subtrack becomes 4 frames with duration 4.
        MCSubtrack currentSubtrack = drawingTrack.getLastSubtrack();
        if (currentSubtrack != null)
        {
            currentSubtrack.addFrame(currentFrame);
            currentSubtrack.getRange().setDuration(currentSubtrack.getFramesCount());
        }
    }

    public final boolean isRecordingMode()
    {
        // Playing and track-locked modes are not recording modes, so frames are neither added nor
        // committed in them.
        return parseAnimationMode("Drawing") == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording ||
                parseAnimationMode("Drawing") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording ||
                parseAnimationMode("Drawing") == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert;
    }

    @Override
    public final Map getProperties()
    {
        Map properties = super.getProperties();
        // The drawing track is exposed read-write through its getter and setter.
        properties.put(TrackName.TrackNameDrawing, new TrackModifier(this::getDrawingTrack, this::setDrawingTrack));
        return properties;
    }

    public static MCSubtrack createSubtrackAt(long recordPosition)
    {
        // Creates an empty drawing subtrack at the position; the position is narrowed to int, and
        // callers set the duration when they need one.
        MCSubtrack subtrack = new MCSubtrack(MCFrameType.MCFrameTypeDrawing, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), null);
        subtrack.getRange().setOffset((int) recordPosition);
        return subtrack;
    }
}

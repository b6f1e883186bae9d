/*
 * Records and replays a slide's zoom as a transform track. A ZoomTransformTrackRecorder captures
 * frames and a ZoomTransformTrackPlayer plays them back, and both are built with the zoomTrack and
 * canvas set up in the constructor. In mix recording, frames go to a separate mixTrack that
 * setFrameEnabled and onRangeChanged later merge into zoomTrack. During playback, setFrameFlag and
 * setKeyFrame drive the player and then apply the canvas's zoom and camera zoom matrices, in
 * screen space, to the slide's puppets. Modes are kept in animationModes under "ZoomTransform",
 * and merge failures are reported through logTrackError.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IZoomTrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.ZoomTransformTrackPlayer;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.ZoomTransformTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTransformFrame;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.ScreenTransformUtility;
import com.evnenor.utility.SlideUtility;
import com.evnenor.utility.TracksUtility;

import java.util.List;
import java.util.Map;

public class ZoomTrackManager extends MCTrackManager implements IZoomTrackManager
{

    /**
     * Not final, because the properties modifier can reassign it; the recorder and player were
     * given the constructor's track.
     */
    public MCITrack zoomTrack;
    public final MCTrack mixTrack;
    public final ZoomTransformTrackRecorder recorder;
    public final ZoomTransformTrackPlayer player;
    /**
     * active marks a running recording. zoomChanged marks playback and is what isPlaying reports.
     * seekToTime records only when both enabled and active are true.
     */
    public boolean active = false;
    public boolean zoomChanged = false;
    public boolean enabled = false;
    public MCCanvas canvas = null;

    public ZoomTrackManager(ISlide slide, MCCanvas canvas)
    {
        super(slide);
        zoomTrack = new MCTrack(MCFrameType.MCFrameTypeTransform, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        mixTrack = new MCTrack(MCFrameType.MCFrameTypeTransform, MCSettingsType.MCSettingsStructTypeNone, TracksUtility.createDefaultVersion(), 0);
        this.canvas = canvas;
        // The recorder gets both tracks and this manager. Each helper receives the canvas through
        // its field after construction, and the recorder is initialized against zoomTrack.
        recorder = new ZoomTransformTrackRecorder(zoomTrack, mixTrack, null, this);
        recorder.canvas = canvas;
        recorder.initialize(zoomTrack);
        player = new ZoomTransformTrackPlayer(zoomTrack, null);
        player.canvas = canvas;
    }

    // region MCITrackManager


    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType type)
    {
        // Compares the frame already on zoomTrack before the current position with a frame the
        // recorder creates now. If the two differ beyond 0.005 and the requested mode is
        // PlayingDuringMixRecording, the mode becomes MixRecording, so the current zoom gets
        // recorded instead of played over.
        MCTransformFrame existingFrame = (MCTransformFrame)TracksUtility.findFrameLocation(this.zoomTrack, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), MCTrackManager.FrameBeforeOrAfter.Before).getFrame();
        MCTransformFrame transformFrame = (MCTransformFrame)this.recorder.createFrame(null, ((SlideRecordingService) getSlideRecordingService()).getCurrentPosition());

        if (!TracksUtility.isTransformWithinTolerance(existingFrame, transformFrame, 0.005f) && (type == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording))
        {
            type = IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording;
        }

        animationModes.put("ZoomTransform", type);
        // The mode must be stored first, because setFrameEnabled merges only when the stored mode
        // is MixRecording; passing false keeps the mix subtracks.
        setFrameEnabled(((SlideRecordingService) getSlideRecordingService()).getCurrentPosition(), false);
    }

    // endregion

    // region ITrackPlayer

    @Override
    public final boolean isPlaying()
    {
        return zoomChanged;
    }

    /**
     * True once the zoom track holds recorded subtracks, as the graphic track managers count them.
     */
    @Override
    public final boolean isPaused()
    {
        return zoomTrack.getSubtracksCount() != 0;
    }

    @Override
    public final void seekToTime(long time)
    {
        if (enabled && active)
        {
            recorder.recordAtTime(time);
        }
    }

    @Override
    public final void setFrameActive(long time, boolean cleanMixTracks)
    {
        // Stops the player at the given time and ends the playing state that isPlaying reports.
        player.stop(time);
        zoomChanged = false;
    }

    @Override
    public final void setFrameEnabled(long time, boolean recordable)
    {
        try
        {
            // The merge runs only in MixRecording mode, but the recordable cleanup below runs in
            // every mode.
            if (animationModes.get("ZoomTransform") == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording)
            {

                MCTrack mixTrackCopy = new MCTrack(this.mixTrack);
                if (mixTrackCopy.getSubtracksCount() > 0)
                {
                    // Clears zoomTrack from the first mix subtrack's offset up to time; offset 30
                    // at time 90 removes range (30, 60) before the mix subtracks are inserted.
                    MCSubtrack firstSubtrack = mixTrackCopy.getSubtrack(0);
                    int firstFrameOffset = firstSubtrack.getRange().getOffset();
                    MCRange range = new MCRange(firstFrameOffset, (int)time - firstFrameOffset);
                    zoomTrack.removeRange(range);

                    List<MCSubtrack> subtracks = mixTrackCopy.getSubtrackList();
                    for (MCSubtrack s : subtracks)
                    {
                        zoomTrack.addSubtrackWithRangeOrder(s);
                    }
                }

                // Moves the initial frame from the mix track to zoomTrack and nulls it on the mix
                // track, so a later merge does not move it again.
                if (mixTrackCopy.getInitialFrame() != null)
                {
                    zoomTrack.setInitialFrame(mixTrackCopy.getInitialFrame());
                    mixTrack.setInitialFrame(null);
                }
            }
            if (recordable)
            {
                mixTrack.removeAllSubtracks();
            }
        }
        catch (Exception e)
        {
            // Any exception is logged with the time and flag instead of propagating; steps done
            // before the failure stay applied.
            logTrackError(time, recordable, e);
        }
    }

    @Override
    public final void setFrameVisible(long time, boolean forwardsPlay)
    {
        // Marks playback as running before the player starts at the given time.
        zoomChanged = true;
        parseAnimationMode("ZoomTransform");
        player.start(time);
    }

    @Override
    public final void setFrameFlag(long time, boolean long_key)
    {
        // Runs only while playback is marked. The player advances only in playing mode, but the
        // puppets are transformed from the canvas matrices on every call.
        if (zoomChanged)
        {
            if (isPlayingMode("ZoomTransform"))
            {
                player.update(time, long_key);
            }
            SlideUtility.transformPuppets(slide,
                    ScreenTransformUtility.toScreenMatrix(canvas.getZoomMatrix()),
                    ScreenTransformUtility.toScreenMatrix(canvas.getCameraZoomMatrix()),
                    false);
        }
    }

    @Override
    public final void setKeyFrame(long time, boolean fromSelection)
    {
        // Seeks regardless of the flags, then applies the same puppet transform as setFrameFlag.
        player.seek(time, fromSelection);
        SlideUtility.transformPuppets(slide,
                ScreenTransformUtility.toScreenMatrix(canvas.getZoomMatrix()),
                ScreenTransformUtility.toScreenMatrix(canvas.getCameraZoomMatrix()),
                false);
    }

    // endregion

    // region ITrackRecorder

    @Override
    public final void insertFrame(long time)
    {
        if (zoomTrack != null)
        {
            // Unlike the visibility manager, inserting extracts zoomTrack's subtracks from the
            // time instead of truncating.
            TracksUtility.extractSubtracksFrom(zoomTrack, time);
        }
    }

    @Override
    public final void deleteFrame(long time)
    {
        // Clears active before the recorder stops, which also stops seekToTime from recording.
        active = false;
        recorder.stopRecording(time);
    }

    @Override
    public final boolean isTimeRecorded(long time)
    {
        // Every call sets active and returns true. recordIfActive runs first, then splitAndRecord
        // on zoomTrack for the same time.
        active = true;
        recordIfActive(recorder, "ZoomTransform", time);
        splitAndRecord(recorder, zoomTrack, "ZoomTransform", time);
        return true;
    }

    @Override
    public final void removeFramesAfter(long time)
    {
        if (mixTrack != null)
        {
            // Runs in every mode, extracting from the mix track at the time.
            TracksUtility.extractSubtracksFrom(mixTrack, time);
        }
    }

    @Override
    public final void clearFrames()
    {
        // Clearing only resets the recorder's initial frame; tracks keep their subtracks.
        recorder.resetInitialFrame();
    }

    // endregion

    // region  MCITrackManager

    @Override
    public final void onRangeChanged(MCRange range)
    {
        try
        {
            if (isInsertMode("ZoomTransform"))
            {
                // In insert mode, shifts subtracks by the range and adds a frame subtrack between
                // location - 2 and location + length - 1 before copying the mix frames in. A range
                // at 50 with length 10 gives 48 and 59.
                zoomTrack.moveSubtracks(range);
                MCTrackManager.addFrameSubtrack(
                        zoomTrack, range.getLocation() - 2, range.getLocation() + range.getLength() - 1);
                MCTrackManager.copySubtracks(zoomTrack, mixTrack);
            }
            // The mix track is emptied in every mode, not only insert mode.
            mixTrack.removeAllSubtracks();
        }
        catch (Exception e)
        {
            // Reports the range's location as the frame, and true as the cleanup flag.
            logTrackError(range.getLocation(), true, e);
        }
    }

    /**
     * Joins the given time and flag, values from the recording service and slide, the mix track's
     * text and the exception message into one string. That string is wrapped in a new Exception
     * and passed to CrashlyticsUtility.logException.
     */
    public final void logTrackError(long currentFrame, boolean cleanMixTracks, Exception e)
    {
        String stringBuilderCommonInfo = "currentFrame: " +
                currentFrame +
                ", " +
                "cleanMixTracks: " +
                cleanMixTracks +
                "; ";

        String stringBuilderRecorderInfo =
                "getSlideRecordingSerivce().getAnimationDeviceManager().getCurrentFrame(): " +
                        ((SlideRecordingService)getSlideRecordingService()).getAnimationDeviceManager().getDuration3() +
                        "; " +
                        "getSlideRecordingSerivce().getAnimationDeviceManager().getRecordLength(): " +
                        ((SlideRecordingService)getSlideRecordingService()).getAnimationDeviceManager().getCurrentTime() +
                        "; " +
                        "getSlide().getRecordingTime(): " +
                        slide.getTime() +
                        "; ";

        String stringBuilderTracksInfo = mixTrack.toString() + "; ";

        String stringBuilderCause = stringBuilderCommonInfo +
                stringBuilderRecorderInfo +
                stringBuilderTracksInfo +
                e.getMessage();

        Exception crashlyticsException = new Exception(stringBuilderCause);
        CrashlyticsUtility.logException(crashlyticsException);
        crashlyticsException.toString();
    }

    // endregion

    // region IPropertiesView.IProvider

    @Override
    public final Map getSettings()
    {
        Map<TrackName, MCITrack> result = super.getSettings();
        // Only zoomTrack is added, under TrackNameTransform; mixTrack is not included.
        result.put(TrackName.TrackNameTransform, zoomTrack);
        return result;
    }

    @Override
    public final Map getProperties()
    {
        Map tracksProperties = super.getProperties();

        // Reads and assigns the field directly; the recorder and player keep the references they
        // were built with.
        TrackModifier zoomTrackModifier = new TrackModifier(
                () -> zoomTrack,
                track -> zoomTrack = track);
        tracksProperties.put(TrackName.TrackNameTransform, zoomTrackModifier);

        return tracksProperties;
    }

    // endregion
}

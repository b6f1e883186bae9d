/*
 * Keeps a puppet's visibility as a float track, where each subtrack created here holds one
 * Visibility value at its time. A separate mix track collects frames while mixing or inserting.
 * update turns visibility-change notifications into frames on whichever track getActiveTrack picks
 * for the "Visibility" mode, and setFrameEnabled and onRangeChanged later fold the mix track's
 * subtracks into the visibility track. Playback looks up the frame before a time and pushes it to
 * the puppet through applyVisibilityFrame. The flags active (recording started) and enabled
 * (playback running) are shared state that the recorder and player callbacks toggle, and they
 * decide which track and steps apply.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import android.os.Bundle;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.MCVisibilityChangeObservable;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IVisibilityTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCFloatFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameLocation;
import com.evnenor.core.recording.mcie2.tracktypes.MCFrameType;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.types.MCVersion;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class VisibilityTrackManager extends MCTrackManager implements IVisibilityTrackManager
{
    /**
     * Not final, because setVisibilityTrack and the properties modifier can replace it; several
     * methods null-check it for that reason.
     */
    public MCITrack visibilityTrack;
    /**
     * Receives frames in mix-recording and insert modes; it is emptied by setFrameEnabled when
     * recordable and by onRangeChanged.
     */
    public final MCTrack mixTrack;
    public final IGraphicPuppet puppet2;
    /**
     * Set by the first isTimeRecorded call and cleared by deleteFrame; while false, getActiveTrack
     * always returns visibilityTrack.
     */
    public boolean active = false;
    /**
     * Set to true by applyVisibilityFrame whenever it actually changes the puppet's state.
     */
    public boolean visibilityChanged = false;
    /**
     * Set by setFrameVisible and cleared by setFrameActive; it gates setFrameFlag and is what
     * isPlaying reports.
     */
    public boolean enabled = false;

    public VisibilityTrackManager(IGraphicPuppet puppet)
    {
        super(puppet);
        visibilityTrack = new MCTrack(
                MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(),
                0);
        mixTrack = new MCTrack(
                MCFrameType.MCFrameTypeFloat,
                MCSettingsType.MCSettingsStructTypeNone,
                TracksUtility.createDefaultVersion(),
                0);
        // The new track has no initial frame yet, so it starts at 1.0; this is the value used
        // before the first subtrack and the one isRemovedAt compares with 0.0.
        if (visibilityTrack.getInitialFrame() == null)
        {
            visibilityTrack.setInitialFrame(new MCFloatFrame(1.0f));
        }
        // Kept so later calls can read and write this puppet's visibility.
        puppet2 = puppet;
    }

    /**
     * Builds a subtrack from the time range (time, 1) holding value's numeric value, and inserts
     * it in range order. Any subtracks that addSubtrackWithRangeOrder returns are then removed
     * from the same track. onFrameChanged uses this helper, and update repeats the same steps on
     * the active track.
     */
    public static void insertVisibilityFrame(MCITrack targetTrack, Visibility value, int time)
    {
        MCSubtrack subTrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange(time, 1));
        subTrack.addFrame(new MCFloatFrame(value.getValue()));
        List<MCSubtrack> subTracks = targetTrack.addSubtrackWithRangeOrder(subTrack);
        if (subTracks.size() > 0)
        {
            targetTrack.removeSubtracks(subTracks);
        }
    }

    // region MCITrackManager
    @Override
    public final void setAnimationMode(IAnimationDeviceManager.AnimationModeType animationMode)
    {
        // Every mode lookup in this class reads this same "Visibility" key of the shared
        // animationModes map.
        animationModes.put("Visibility", animationMode);
    }

    /**
     * Traced choice: in Recording mode, or while inactive, it returns visibilityTrack. While
     * active in MixRecording or Insert mode it returns mixTrack, so active plus Insert gives
     * mixTrack. Any other mode, including null when none was ever set, falls back to
     * visibilityTrack.
     */
    public final MCITrack getActiveTrack()
    {
        IAnimationDeviceManager.AnimationModeType mode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Visibility");

        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording || !active)
        {
            return visibilityTrack;
        }
        else if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording || mode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
        {
            return mixTrack;
        }
        else
        {
            return visibilityTrack;
        }
    }

    // endregion

    // region IVisibilityTrackManager

    @Override
    public final void setVisibilityTrack(MCITrack track)
    {
        // Leaves mixTrack and the flags untouched; isRemovedAt later casts the new track's initial
        // frame to MCFloatFrame.
        visibilityTrack = track;
    }

    @Override
    public final MCITrack getVisibilityTrack()
    {
        return visibilityTrack;
    }

    @Override
    public final MCTrack getVisibilityRootTrack()
    {
        // The root track returned here is the mix track, not the visibility track.
        return mixTrack;
    }

    // endregion

    // region ITrackPlayer

    @Override
    public final boolean isPlaying()
    {
        return enabled;
    }

    /**
     * True once the visibility track holds recorded subtracks, as MCGraphicTrackManager counts them.
     */
    @Override
    public boolean isPaused()
    {
        return visibilityTrack.getSubtracksCount() != 0;
    }

    /**
     * Does nothing; this manager applies visibility through setFrameFlag and setKeyFrame instead.
     */
    @Override
    public final void seekToTime(long time)
    {
    }

    @Override
    public final void setFrameActive(long time, boolean cleanMixTracks)
    {
        // Ignores both arguments and only stops playback by clearing enabled.
        enabled = false;
    }

    @Override
    public final void setFrameEnabled(long time, boolean recordable)
    {
        // Moves the frames recorded on the mix track into the visibility track.
        MCITrack mixTrackCopy = new MCTrack(mixTrack);
        // Works on a copy of the mix track. Each subtrack first clears its own span on the
        // visibility track so the moved frame replaces what was there. For example, a mix subtrack
        // at offset 40 with duration 1 removes range (40, 1) and is then inserted.
        if (mixTrackCopy.getSubtracksCount() > 0)
        {
            for (MCSubtrack subtrack : mixTrackCopy.getSubtrackList())
            {
                int offset = subtrack.getRange().getOffset();
                MCRange range = new MCRange(offset, subtrack.getRange().getDuration());
                visibilityTrack.removeRange(range);
                visibilityTrack.addSubtrackWithRangeOrder(subtrack);
            }
        }
        // When recordable is false the mix subtracks stay, and the next call copies them again.
        if (recordable)
        {
            mixTrack.removeAllSubtracks();
        }
    }

    @Override
    public final void setFrameVisible(long time, boolean forwardPlay)
    {
        if (!enabled)
        {
            enabled = true;
        }
    }

    @Override
    public final void setFrameFlag(long time, boolean long_key)
    {
        // Applies frames only while playback is enabled and isPlayingMode reports "Visibility" as
        // playing. Otherwise nothing is applied and onVisibilityApplied is not called.
        if (!enabled || !isPlayingMode("Visibility")) { return; }

        applyVisibilityFrame(time);
        onVisibilityApplied(time);
    }

    @Override
    public final void setKeyFrame(long time, boolean fromSelection)
    {
        // Unlike setFrameFlag, this applies regardless of enabled and mode, and skips the
        // onVisibilityApplied hook.
        applyVisibilityFrame(time);
    }

    /**
     * Empty hook that setFrameFlag calls after each applied frame; subclasses may override it.
     */
    public void onVisibilityApplied(long timeStamp)
    {
    }

    public void applyVisibilityFrame(long time)
    {
        // Takes the frame found before the time; when no frame is found, the puppet is left as is.
        MCFrameLocation frameLocation = TracksUtility.findFrameLocation(visibilityTrack, time, MCTrackManager.FrameBeforeOrAfter.Before);

        MCFloatFrame frame = (MCFloatFrame) frameLocation.getFrame();
        if (frame != null)
        {
            // The float is truncated to int before conversion, so 1.0f becomes 1.
            Visibility newVisibilityState = Visibility.FromInteger((int) frame.getValue());
            IGraphicPuppet floatingObject = puppet2;
            // Writes only on a real change, so repeated calls for the same time cause no further
            // puppet updates.
            if (floatingObject.getVisibilityState() != newVisibilityState)
            {
                floatingObject.setVisibilityState(newVisibilityState);
                visibilityChanged = true;
            }
        }
    }

    // endregion

    // region MCITrackRecorder

    @Override
    public final void insertFrame(long time)
    {
        if (visibilityTrack != null)
        {
            // Recording inserted here truncates the visibility track at the time; the null check
            // covers a track replaced through the setter.
            TracksUtility.truncateTrackAt(visibilityTrack, time);
        }
    }

    @Override
    public final void deleteFrame(long time)
    {
        // Clearing active makes the next isTimeRecorded call run its start-of-recording steps
        // again.
        if (active)
        {
            active = false;
        }
    }

    @Override
    public final boolean isTimeRecorded(long time)
    {
        // Only the first call after active is false does any work and returns true; later calls
        // return false until deleteFrame clears active.
        if (!active)
        {
            active = true;
            if (time == 0)
            {
                // At time 0 the puppet's current visibility becomes the initial frame, which is
                // the value used before the first subtrack.
                applyVisibilityMode(puppet2.getVisibility());
            }

            IAnimationDeviceManager.AnimationModeType mode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Visibility");
            if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeInsert)
            {
                // In insert mode the track is split at the start time with a second argument of 1,
                // after narrowing the time to int.
                visibilityTrack.split((int)time, 1);
            }

            return true;
        }
        return false;
    }

    @Override
    public final void onFrameChanged(long time, Map tracks)
    {
        // The map entry only triggers the check; the comparison uses this manager's own visibility
        // track, not the entry.
        if (tracks.get(TrackName.TrackNameVisibility) != null)
        {
            int frameTime = (int) time;
            MCFrameLocation frameLocation = TracksUtility.findFrameLocation(visibilityTrack, frameTime, MCTrackManager.FrameBeforeOrAfter.Before);
            Visibility visibility = puppet2.getVisibility();
            // Writes only when the values differ. For example, a puppet value of 0 against a track
            // value of 1.0 inserts a frame at frameTime, while equal values add nothing.
            if (visibility.getValue() != ((MCFloatFrame) frameLocation.getFrame()).getValue())
            {
                insertVisibilityFrame(visibilityTrack, visibility, frameTime);
            }
        }
    }

    @Override
    public final boolean isEnabled()
    {
        // Reports active (recording started), not the enabled playback flag.
        return active;
    }

    @Override
    public final boolean isRemovedAt(int time)
    {
        if (visibilityTrack == null || visibilityTrack.getSubtracksCount() == 0)
        {
            // With no subtracks, the answer depends only on the initial frame, which counts as
            // removed when it is 0.0.
            return ((MCFloatFrame)visibilityTrack.getInitialFrame()).getValue() == 0.0f;
        }

        MCSubtrack lastSubtrack = visibilityTrack.getSubtrack(visibilityTrack.getSubtracksCount() - 1);
        // Only the last subtrack is examined. If it sits at 100 holding 0.0, time 90 gives false
        // and time 150 gives true, whatever earlier subtracks hold.
        if (time < lastSubtrack.getRange().getOffset())
        {
            return false;
        }

        MCFloatFrame visibilityValue = (MCFloatFrame) lastSubtrack.getFrame(0);
        return visibilityValue != null && visibilityValue.getValue() == 0.0f;
    }

    @Override
    public final void removeFramesAfter(long time)
    {
        IAnimationDeviceManager.AnimationModeType mode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Visibility");

        // Only plain recording mode truncates the mix track; in every other mode this leaves both
        // tracks unchanged.
        if (mixTrack != null && mode == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording)
        {
            TracksUtility.truncateTrackAt(mixTrack, time);
        }
    }

    @Override
    public final void clearFrames()
    {
        // Resets only the initial frame to the puppet's current visibility; existing subtracks
        // stay.
        applyVisibilityMode(puppet2.getVisibility());
    }

    @Override
    public final void setAnimationName(String name)
    {
        super.setAnimationName(name);

        IAnimationDeviceManager.AnimationModeType animationMode = parseAnimationMode(name);
        // After the superclass handling, the parsed mode is stored only when it is MixRecording
        // and the name is exactly "Visibility".
        if (animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording
                && name.equals("Visibility"))
        {
            setAnimationMode(IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording);
        }
    }

    @Override
    public final void update(Observable o, Object arg)
    {
        IAnimationDeviceManager.AnimationModeType animationMode = (IAnimationDeviceManager.AnimationModeType) animationModes.get("Visibility");
        // Notifications are ignored when there is no puppet, while playing during mix recording,
        // or while mix recording with the track locked.
        if (puppet2 == null
                || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording
                || animationMode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecordingWithTrackLocked)
        {
            return;
        }

        boolean isAnimated = slide.isAnimated();

        if (o instanceof MCVisibilityChangeObservable)
        {
            Bundle data = (Bundle)arg;

            // Values come from fixed Bundle keys; a missing key reads as Bundle's default of false
            // or 0.
            boolean forceAdd = data.getBoolean("VisibilityChangeForceAddKey");
            Visibility newVisibilityState = Visibility.FromInteger(data.getInt("VisibilityChangeKey"));

            int currentFrame = data.getInt("VisibilityChangeCurrentFrameKey");
            if (active || isAnimated || forceAdd) // Add frame into track if animation is already started, or if slide is already animated or is forced to add.
            {
                MCFloatFrame newFrame = new MCFloatFrame(newVisibilityState.getValue());
                // The target track follows the mode and the active flag, as getActiveTrack
                // decides.
                MCITrack track = getActiveTrack();
                if (track != null)
                {
                    MCFrameLocation frameLocation = TracksUtility.findFrameLocation(track, currentFrame, MCTrackManager.FrameBeforeOrAfter.Before);
                    MCFloatFrame currentFrame2 = (MCFloatFrame)frameLocation.getFrame();
                    // Compares against the frame found before currentFrame, so repeated
                    // notifications of an unchanged state add no subtracks.
                    if (!TracksUtility.isFloatValueEqual(newFrame, currentFrame2))
                    {
                        MCSubtrack subTrack = new MCSubtrack(MCFrameType.MCFrameTypeFloat, MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange(currentFrame, 1));
                        subTrack.addFrame(newFrame);
                        List<MCSubtrack> subTracks = track.addSubtrackWithRangeOrder(subTrack);
                        if (subTracks.size() > 0)
                        {
                            track.removeSubtracks(subTracks);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final int getLastVisibleFrame()
    {
        if (visibilityTrack == null || visibilityTrack.getSubtracksCount() == 0)
        {
            // -1 means the track does not end hidden: there is no track, no subtrack, or the last
            // frame is not 0.0.
            return -1;
        }

        MCSubtrack lastSubtrack = visibilityTrack.getSubtrack(visibilityTrack.getSubtracksCount() - 1);

        MCFloatFrame lastFrame = (MCFloatFrame) lastSubtrack.getLastFrame();
        // For example, a last subtrack at 200 ending in 0.0 returns 200; one ending in 1.0 returns
        // -1.
        if (lastFrame != null && lastFrame.getValue() == 0.0f)
        {
            return lastSubtrack.getRange().getOffset();
        }
        else
        {
            return -1;
        }
    }

    // endregion

    // region TrackManager

    @Override
    public void onRangeChanged(MCRange range)
    {
        // All of this happens only in insert mode; in other modes neither track changes here.
        if (isInsertMode("Visibility"))
        {
            // Shifts the visibility subtracks by the range first, then clears each mix subtrack's
            // span on the visibility track before copying, so mix frames win wherever they
            // overlap.
            visibilityTrack.moveSubtracks(range);
            // One MCRange is reused for every mix subtrack, and the loop walks a snapshot list of
            // the mix subtracks.
            MCRange subtrackRange = new MCRange();
            for (MCSubtrack s : new ArrayList<>(mixTrack.getSubtrackList()))
            {
                subtrackRange.setLocation(s.getRange().getOffset());
                subtrackRange.setLength(s.getRange().getDuration());
                visibilityTrack.removeSubtrackInRange(subtrackRange);
            }
            MCTrackManager.copySubtracks(visibilityTrack, mixTrack);
            mixTrack.removeAllSubtracks();
        }
    }

    @Override
    public final Map getSettings()
    {
        Map<TrackName, MCITrack> result = super.getSettings();
        // Only the visibility track is added to the superclass's map; mixTrack is not included.
        result.put(TrackName.TrackNameVisibility, visibilityTrack);
        return result;
    }

    // endregion

    // region ObjectsTrackManager

    @Override
    public final void applyVisibilityMode(Visibility visibility)
    {
        // Skipped when the track has been replaced with null.
        if (visibilityTrack != null)
        {
            MCFloatFrame frame = new MCFloatFrame(visibility.getValue());
            visibilityTrack.setInitialFrame(frame);
        }
    }

    // endregion

    // region IPropertiesView.IProvider

    @Override
    public final Map getProperties()
    {
        Map tracksProperties = super.getProperties();

        // Reads and writes go through the getter and setter, so a property edit replaces
        // visibilityTrack itself.
        TrackModifier visibilityTrackModifier = new TrackModifier(
                () -> getVisibilityTrack(),
                track -> setVisibilityTrack(track));
        tracksProperties.put(TrackName.TrackNameVisibility, visibilityTrackModifier);

        return tracksProperties;
    }

    // endregion
}

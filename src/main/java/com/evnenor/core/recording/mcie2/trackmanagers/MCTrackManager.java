/*
 * Abstract base for track managers bound to a puppet or a slide, keeping one animation mode per
 * name in animationModes. getSettings maps TrackName keys to tracks and getProperties maps them to
 * getter and setter modifiers. setSettings feeds each supplied track through the matching setter,
 * and getFrameList wraps the settings into MCRecording objects. Subclasses call the mode helpers
 * (recordIfActive, splitAndRecord, isPlayingMode, isInsertMode) with names such as "Size", and the
 * static addFrameSubtrack and copySubtracks edit tracks directly.
 */
package com.evnenor.core.recording.mcie2.trackmanagers;

import com.evnenor.core.Modifier;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.interfaces.IPuppet;
import com.evnenor.core.recording.IAnimationDeviceManager.AnimationModeType;
import com.evnenor.core.recording.enums.MCCRecordingMode;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.ITrackManager;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces.ITrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCIFrame;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRecording;
import com.evnenor.core.recording.mcie2.tracktypes.MCSettingsType;
import com.evnenor.core.recording.mcie2.tracktypes.MCSubtrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.recording.mcie2.tracktypes.TrackName;
import com.evnenor.core.services.ISlideRecordingService;
import com.evnenor.core.services.SlideRecordingService;
import com.evnenor.core.types.MCVersion;
import com.evnenor.persistentparams.ApplicationPreferences;
import com.evnenor.utility.TracksUtility;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class MCTrackManager implements ITrackManager
{
    public ISlide slide;
    public IPuppet puppet;
    public Project project;
    /**
     * Maps an animation name to its AnimationModeType; a name with no entry reads as null.
     */
    public final HashMap animationModes;
    public enum FrameBeforeOrAfter
    {
        Before,
        After
    }
    // Inserts a one-frame subtrack at insertLocation holding a copy of the frame before location, if a
    // subtrack follows location
    public static void addFrameSubtrack(MCITrack mCITrack, int location, int insertLocation)
    {
        // Nothing is added when no subtrack lies after location.
        if (TracksUtility.findFrameLocation(mCITrack, location, FrameBeforeOrAfter.After).getSubtrack() != null) {
            MCIFrame mCIFrame = TracksUtility.findFrameLocation(mCITrack, location, FrameBeforeOrAfter.Before).getFrame();
            MCIFrame deepCopyFrame = mCITrack.getFrameType().deepCopyFrame(mCIFrame);
            MCSubtrack mCSubtrack = new MCSubtrack(mCITrack.getFrameType(), MCSettingsType.MCSettingsStructTypeNone, new MCVersion(0, 1), new MCTimeRange(insertLocation, 1));
            mCSubtrack.addFrame(deepCopyFrame);
            mCITrack.addSubtrackWithRangeOrder(mCSubtrack);
        }
    }
    /**
     * Adds every subtrack of the second track to the first, destination first, in range order; the
     * source is left as it is, so callers such as onRangeChanged clear it afterwards.
     */
    public static void copySubtracks(MCITrack mCITrack, MCITrack mCITrack2)
    {
        MCTrack mCTrack = new MCTrack(mCITrack2);
        if (mCTrack.getSubtracksCount() > 0) {
            for (MCSubtrack mCSubtrack : mCTrack.getSubtrackList()) {
                mCITrack.addSubtrackWithRangeOrder(mCSubtrack);
            }
        }
    }
    /**
     * Only the puppet is bound here; slide stays null until attachSlide, so
     * getSlideRecordingService returns null meanwhile.
     */
    public MCTrackManager(IPuppet iPuppet) {
        this.animationModes = new HashMap<>();
        this.puppet = iPuppet;
    }
    /**
     * Only the slide is bound here; puppet stays null.
     */
    public MCTrackManager(ISlide iSlide) {
        this.animationModes = new HashMap<>();
        this.slide = iSlide;
    }
    @Override
    public Map getProperties()
    {
        // The default is empty, so setSettings applies nothing unless a subclass adds modifiers.
        return new EnumMap<TrackName, Modifier>(TrackName.class);
    }
    @Override
    public void setRootTrack(MCITrack mCITrack) {

    }
    @Override
    public MCITrack getCurrentTrack() {
        return null;
    }
    @Override
    public final void setSettings(Map map)
    {
        // Only keys present in getProperties with a non-null track are applied; other keys are
        // ignored. Each modifier is cast to TrackModifier, and each track is wrapped in a new
        // MCTrack before its setter runs.
        Map properties = this.getProperties();
        for (Map.Entry entry : ((Map<?, MCITrack>)map).entrySet())
        {
            if (entry.getValue() != null)
            {
                Modifier trackModifier = (TrackModifier)properties.get(entry.getKey());
                if (trackModifier != null) {
                    MCTrack mCTrack = new MCTrack((MCITrack) entry.getValue());
                    trackModifier.getSetter().invoke(mCTrack);
                }
            }
        }
    }
    @Override
    public MCITrack getActiveTrack() {
        return null;
    }
    @Override
    public boolean isEnabled() {
        return false;
    }
    @Override
    public void skipFrame(long j) {
    }
    @Override
    public boolean isKeyFrame(long j) {
        return true;
    }
    @Override
    public void setFrameEnabled(long currentFrame, boolean enabled) {
    }
    @Override
    public Map getSettings()
    {
        // EnumMap iterates in TrackName declaration order, which fixes the order of getFrameList.
        return new EnumMap<TrackName, MCITrack>(TrackName.class);
    }
    @Override
    public void setAnimationMode(AnimationModeType animationModeType) {

    }
    @Override
    public final AnimationModeType parseAnimationMode(String animationName) {
        // Returns null for a name that has no mode.
        return (AnimationModeType) this.animationModes.get(animationName);
    }
    public final void recordIfActive(ITrackRecorder iTrackRecorder, String animationName, long currentFrame) {
        AnimationModeType animationModeType = (AnimationModeType) this.animationModes.get(animationName);
        // Recording, MixRecording and PlayingDuringMixRecording record into the recorder's own
        // track; any other mode or null records nothing.
        if (animationModeType == AnimationModeType.AnimationModeRecording || animationModeType == AnimationModeType.AnimationModeMixRecording || animationModeType == AnimationModeType.AnimationModePlayingDuringMixRecording) {
            iTrackRecorder.record(iTrackRecorder.getTrack(), currentFrame);
        }
    }
    @Override
    public void attachSlide(ISlide iSlide) {
        this.slide = iSlide;
    }
    @Override
    public void attachProject(IProject iProject) {
        this.project = (Project) iProject;
    }
    @Override
    public final ArrayList getFrameList()
    {
        Map settings = this.getSettings();
        // Sized for every entry, though null tracks are skipped below.
        ArrayList arrayList = new ArrayList(settings.size());
        for (Map.Entry entry : ((Map<?, MCITrack>)settings).entrySet())
        {
            if (entry.getValue() != null) {
                arrayList.add(new MCRecording(((TrackName) entry.getKey()).getValue(), (MCITrack) entry.getValue()));
            }
        }
        return arrayList;
    }
    public final ISlideRecordingService getSlideRecordingService() {
        // Returns null when no slide is attached.
        ISlide iSlide = this.slide;
        if (iSlide != null) {
            return iSlide.getRecordingService();
        }
        return null;
    }
    public final boolean isPlayingMode(String animationName)
    {
        AnimationModeType animationModeType = (AnimationModeType) this.animationModes.get(animationName);
        if (animationModeType == null) {
            animationModeType = AnimationModeType.AnimationModeInvalid;
        }
        // Playing, PlayingDuringMixRecording, MixRecordingWithTrackLocked, Invalid and missing
        // modes count as playing; Recording, MixRecording and Insert do not.
        if (animationModeType != AnimationModeType.AnimationModePlaying && animationModeType != AnimationModeType.AnimationModePlayingDuringMixRecording && animationModeType != AnimationModeType.AnimationModeMixRecordingWithTrackLocked && animationModeType != AnimationModeType.AnimationModeInvalid) {
            return false;
        }
        return true;
    }
    public final void splitAndRecord(ITrackRecorder iTrackRecorder, MCITrack mCITrack, String animationName, long currentFrame)
    {
        if ((AnimationModeType)this.animationModes.get(animationName) == AnimationModeType.AnimationModeInsert) {
            // The split at currentFrame is one unit long, which makes room for the single frame recorded
            // next.
            mCITrack.split((int) currentFrame, 1);
            iTrackRecorder.record(mCITrack, currentFrame);
        }
    }
    public final void splitIfInsert(long currentFrame, MCITrack mCITrack, String animationName)
    {
        if ((AnimationModeType)this.animationModes.get(animationName) == AnimationModeType.AnimationModeInsert) {
            // Same one-unit split as splitAndRecord, without recording a frame.
            mCITrack.split((int) currentFrame, 1);
        }
    }
    @Override
    public final AnimationModeType getAnimationMode() {
        ISlideRecordingService slideRecordingService = getSlideRecordingService();
        if (slideRecordingService != null) {
            return ((SlideRecordingService)slideRecordingService).getAnimationMode();
        }
        // With no slide attached, the mode is AnimationModeInvalid.
        return AnimationModeType.AnimationModeInvalid;
    }
    @Override
    public void setAnimationName(String animationName)
    {
        // Mix recording is set only when the preference is Mix and the current mode is null,
        // Recording, PlayingDuringMixRecording or Invalid; for example, Insert stays Insert.
        boolean mixPreferred = ApplicationPreferences.getInstance().getRecordingMode() == MCCRecordingMode.Mix;
        AnimationModeType parseAnimationMode = parseAnimationMode(animationName);
        boolean modeAllowsMix = parseAnimationMode == null || parseAnimationMode == AnimationModeType.AnimationModeRecording || parseAnimationMode == AnimationModeType.AnimationModePlayingDuringMixRecording || parseAnimationMode == AnimationModeType.AnimationModeInvalid;
        if (mixPreferred && modeAllowsMix) {
            this.animationModes.put(animationName, AnimationModeType.AnimationModeMixRecording);
        }
    }
    public final boolean isInsertMode(String animationName)
    {
        // A missing mode is null, which gives false.
        return parseAnimationMode(animationName) == AnimationModeType.AnimationModeInsert;
    }
}

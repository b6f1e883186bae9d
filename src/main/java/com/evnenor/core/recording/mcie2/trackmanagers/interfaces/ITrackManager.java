/*
 * Base contract for track managers. It has frame edits keyed by a time value (insert, delete,
 * skip, remove after, enable, activate, show, flag and key-frame), seeking, animation mode and
 * name, settings and properties maps, and attachment to a slide and a project.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.recording.IAnimationDeviceManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCRange;

import java.util.ArrayList;
import java.util.Map;

public interface ITrackManager
{
    void removeFramesAfter(long timeMs);

    void clearFrames();

    boolean isTimeRecorded(long time);

    void setFrameActive(long time, boolean active);

    /**
     * Raw ArrayList, so callers cast the elements themselves.
     */
    ArrayList getFrameList();

    void setFrameEnabled(long time, boolean enabled);

    void setFrameVisible(long time, boolean visible);

    void seekToTime(long timeMs);

    void setAnimationMode(IAnimationDeviceManager.AnimationModeType frameMode);

    IAnimationDeviceManager.AnimationModeType getAnimationMode();

    void setAnimationName(String name);

    /**
     * Takes a raw Map and getSettings returns one, so key and value types are not checked by the
     * compiler.
     */
    void setSettings(Map properties);

    Map getSettings();

    void setFrameFlag(long time, boolean flag);

    void setKeyFrame(long time, boolean keyFrame);

    /**
     * The empty default body lets implementations ignore frame-change notices unless they override
     * it.
     */
    default void onFrameChanged(long age, Map properties)
    {

    }

    void deleteFrame(long time);

    void insertFrame(long time);

    boolean isKeyFrame(long time);

    void setRootTrack(MCITrack track);

    void attachSlide(ISlide slide);

    void attachProject(IProject project);

    void skipFrame(long time);

    /**
     * Turns a mode name into the AnimationModeType that setAnimationMode takes.
     */
    IAnimationDeviceManager.AnimationModeType parseAnimationMode(String animMode);

    Map getProperties();

    boolean isPlaying();

    boolean isPaused();

    /**
     * The empty default body makes range-change handling optional for implementations.
     */
    default void onRangeChanged(MCRange range)
    {

    }

    boolean isEnabled();

    MCITrack getCurrentTrack();

    MCITrack getActiveTrack();

    /**
     * The track that getCurrentTrack gives.
     */
    default MCITrack getMainTrack()
    {
        return getCurrentTrack();
    }

    /**
     * Referenced as ITrackManager.TouchAction. A nested enum is implicitly static, so the static
     * modifier changes nothing.
     */
    public static enum TouchAction
    {
        Start, Continue, End, None
    }
}

/*
 * Contract for track managers of graphic puppets, built on ITrackManager. It covers adding,
 * attaching, detaching and removing tracks; get and set pairs for the opacity and size tracks, and
 * getters for the position, rotation and root tracks; visibility through IVisibilityTrackManager;
 * seeking and the recorded range; and access to the transform and scroll offset recorders.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.trackrecordersandplayers.ScrollOffsetTrackRecorder;
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.TransformTrackRecorder;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.enums.Visibility;

public interface IMCGraphicTrackManager extends ITrackManager
{
    void addTrack(MCITrack track);

    void applyVisibility(Visibility visibility);

    void attachTrack(MCITrack track);

    void detachTrack(MCITrack track);

    MCITrack getOpacityTrack();

    void setOpacityTrack(MCITrack track);

    MCITrack getPositionTrack();

    MCITrack getRotationTrack();

    /**
     * Returns MCTrack, not MCITrack, as getTrack does.
     */
    MCTrack getRootTrack();

    MCITrack getSizeTrack();

    void setSizeTrack(MCITrack track);

    MCTrack getTrack();

    IVisibilityTrackManager getVisibilityManager();

    boolean isRecording();

    void release();

    void removeTrack(MCITrack track);

    void resetTrack();

    void seekTo(long time);

    void setRecordedRange(long start, long end);

    void setVisibility(Visibility visibility, boolean animate);

    /**
     * Same as setVisibility, but with an explicit time instead of none.
     */
    void setVisibilityAt(Visibility visibility, boolean animate, long time);

    TransformTrackRecorder getTransformRecorder();

    ScrollOffsetTrackRecorder getScrollOffsetRecorder();
}

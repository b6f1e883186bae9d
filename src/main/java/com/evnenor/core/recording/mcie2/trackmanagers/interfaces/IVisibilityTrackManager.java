package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.enums.Visibility;

import java.util.Observer;

/**
 * Track manager for visibility that also observes changes through java.util.Observer.
 */
public interface IVisibilityTrackManager extends ITrackManager, Observer {
    void applyVisibilityMode(Visibility visibility);

    MCTrack getVisibilityRootTrack();

    MCITrack getVisibilityTrack();

    void setVisibilityTrack(MCITrack track);

    /**
     * The offset of the last visibility change when it hides the puppet, or -1.
     */
    int getLastVisibleFrame();

    boolean isRemovedAt(int time);
}

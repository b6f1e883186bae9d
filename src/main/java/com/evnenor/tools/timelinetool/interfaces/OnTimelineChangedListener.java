package com.evnenor.tools.timelinetool.interfaces;

/**
 * Listener class for timeline data, views and controls
 */
public interface OnTimelineChangedListener
{
    /**
     * Callbacks fired when timeline data, playback, loop, lock, visibility or selection state
     * changes.
     */
    void onTimelineChanged();
    void onPlaybackChanged(boolean playing);
    void onLoopChanged(boolean looped);
    void onLockChanged(boolean locked);
    void onVisibilityChanged(boolean visible);
    void onTimelineReset();
    void onSelectionChanged(boolean selected);
}

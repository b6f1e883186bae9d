package com.evnenor.core.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;
import com.evnenor.core.services.ActivitySlideChangeService;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.timelinetool.interfaces.ITimelineController;

/**
 * Actions the current activity offers to tools, recording and playback.
 */
public interface IActivityServices extends IProjectPlayerRecorder {

    void setActiveTool(ToolType newToolType);

    void hideTools();

    void clearSelection();

    ITimelineController getTimelineController();

    void stopRecording();

    void startRecording();

    void cancelRecording();

    /**
     * Stops the running video compression.
     */
    void cancelCompression();

    void refreshSlides();

    /**
     * Brings the playback controls (time, play state) up to the animation device's state.
     */
    void refreshPlaybackState();

    /**
     * Redraws the slide's views; refresh also relays them out.
     */
    void invalidateViews(boolean refresh);

    void pauseRecording();

    void resumeRecording();

    void setRecordingState(boolean isRecording, boolean isPaused);

    void showTimeline();

    void setEditingEnabled(boolean isEditingEnabled);

    ActivitySlideChangeService getSlideChangeService();

    void dismissDialogs();

    /**
     * Shows the given text without a time range.
     *
     * @param initMessage text to be shown
     * @see #showTextInRange(MCTimeRange, String, boolean)
     */
    default void showText(String initMessage) {
        // A null range means the text is not tied to playback time and is closed manually.
        showTextInRange(null, initMessage, false);
    }

    /**
     * Shows text in active activity.
     *
     * @param range start-end play range to apply
     * @param initMessage text to be shown
     * @param autoDismissWithEnd whether to close dialog automatically with range end or manually by user
     */
    void showTextInRange(MCTimeRange range, String initMessage, boolean autoDismissWithEnd);

    /**
     * Plays project from the current position of playback.
     *
     * @param listener listener invoked when playing has finished
     * @see #playFromTime(long, IOnPlayingRecordingStopListener)
     */
    default void playRecording(IOnPlayingRecordingStopListener listener) {
        // Negative position means playing from the current playback point.
        playFromTime(-1L, listener);
    }

    /**
     * Plays project from the selected point.
     *
     * @param position Position to start play from. If negative (eg -1) it'll play from current position of playback.
     * @param listener listener invoked when playing has finished
     */
    void playFromTime(long position, IOnPlayingRecordingStopListener listener);
}

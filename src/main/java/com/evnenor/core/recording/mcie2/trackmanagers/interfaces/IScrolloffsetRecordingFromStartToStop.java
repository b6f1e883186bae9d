package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

/**
 * Interface for a track which should have scroll offset recorded
 * between the start of recording and the end of recording.
 */
public interface IScrolloffsetRecordingFromStartToStop {
    /**
     * Ends the scroll offset recording that began when recording started.
     */
    void stopScrollRecording();
}

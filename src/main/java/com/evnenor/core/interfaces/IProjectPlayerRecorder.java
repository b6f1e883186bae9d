package com.evnenor.core.interfaces;

/**
 * Playback control of a project.
 */
public interface IProjectPlayerRecorder {

    /**
     * Plays project from the given location.
     * @param slideIndex Index of slide that should be used with this play.
     * @param microSeconds Time offset within slide with index provided by slideIndex.
     * @param onPlayingRecordingStopListener Listener to handle recording stop OR null.
     */
    void playRecordingAt(int slideIndex, long microSeconds, IOnPlayingRecordingStopListener
            onPlayingRecordingStopListener);

    void pausePlayback();

    void resumePlayback();

    void stopPlayback();
}

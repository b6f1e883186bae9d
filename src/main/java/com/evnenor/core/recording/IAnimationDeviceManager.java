/*
 * Contract for a manager that controls animation recording and playback, including mix and insert
 * recording, with the modes it can be in.
 */
package com.evnenor.core.recording;

public interface IAnimationDeviceManager {
    enum AnimationModeType {
        AnimationModeRecording,
        AnimationModePlaying,
        AnimationModeMixRecording,
        AnimationModePlayingDuringMixRecording,
        AnimationModeMixRecordingWithTrackLocked,
        AnimationModeInvalid,
        AnimationModeInsert
    }

    boolean isRecordingEnabled();
    boolean isPlaying();
    void stop();

    /**
     * The audio track manager turns this on during playback when its player lags too far behind
     * the recorded position.
     */
    void setMixRecording(boolean enable);

    long getCurrentTime();
    long getDuration3();

    boolean isInserting();

    boolean isMixRecording();
}

package h6;

import c6.Callback;

/**
 * Runs playback and recording of the project for the older editor com.evnenor.core.activities.MainActivity;
 * a collaboration session takes this role while it leads.
 */
public interface PlaybackHost {
    void onPlaybackStopped();

    void togglePlayback();

    void stopRecordingAt(int millisToSeek, Callback callback);

    void beginRecording();
}

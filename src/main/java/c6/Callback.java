package c6;


/**
 * Told once a stop that was asked for (recording, playback) has finished. Handed to the older editor
 * com.evnenor.core.activities.MainActivity's stopActivePlayback and stopRecordingAt.
 */
public interface Callback {
    void onComplete();
}

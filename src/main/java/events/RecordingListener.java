package events;

/**
 * Told when recording starts or stops.
 */
public interface RecordingListener {
    void setRecording(boolean recording);
}

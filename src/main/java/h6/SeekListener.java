package h6;


/**
 * Moves the playback position to the start or the end of the recording.
 */
public interface SeekListener {
    void seekToStart();

    void seekToEnd();
}

package i5;


/**
 * How a collaboration session runs; in a broadcast the participants only listen.
 */
public enum SessionMode {
    Broadcast
}

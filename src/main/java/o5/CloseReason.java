package o5;


/**
 * Why a collaboration session was closed.
 */
public enum CloseReason {
    Finished
}

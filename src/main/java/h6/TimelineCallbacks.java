package h6;


/**
 * Registered with the project to follow its timeline; the older editor hands a collaboration session in.
 */
public interface TimelineCallbacks {
}

package i5;


/**
 * A participant of a collaboration session.
 */
public class Participant {
    /**
     * True for this device's own participant.
     */
    public boolean local;
    public boolean muted;

    public boolean isMuted() {
        return muted;
    }
}

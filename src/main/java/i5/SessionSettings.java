package i5;


/**
 * The settings of a collaboration session, as the host sets them.
 */
public class SessionSettings {
    public SessionMode mode;
    public boolean audioEnabled;
    public boolean microphoneAllowed;
    public boolean slidesUnlocked;
}

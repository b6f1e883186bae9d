package n5;


/**
 * Told when follow-me starts or stops in a collaboration session.
 */
public interface FollowListener {
    void onFollowMeChanged(boolean followMeActive);
}

package listeners;

/**
 * Told when the user long-presses the navigation bar's invite button.
 */
public interface InviteListener {
    void onInviteLongClick();
}

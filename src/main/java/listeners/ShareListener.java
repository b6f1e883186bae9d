package listeners;

/**
 * Told when the user long-presses the navigation bar's share button.
 */
public interface ShareListener {
    void onShareLongClick();
}

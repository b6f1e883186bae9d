package ba;


/**
 * Told when a component enters, leaves or is interrupted in one of its states.
 */
public interface ComponentStateListener {
    void onStateEntered(Component component, Component.State state);

    void onStateExited(Component component, Component.State state);

    void onStateInterrupted(Component component, Component.State state, boolean isInterrupted);
}

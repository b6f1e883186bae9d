package ca;

import ba.Component;
import ba.ComponentStateListener;

/**
 * A ComponentStateListener for callers that follow only some of the state changes; the others are ignored.
 */
public abstract class ComponentStateAdapter implements ComponentStateListener {
    @Override
    public void onStateEntered(Component component, Component.State state) {
    }

    @Override
    public void onStateExited(Component component, Component.State state) {
    }

    @Override
    public void onStateInterrupted(Component component, Component.State state, boolean isInterrupted) {
    }
}

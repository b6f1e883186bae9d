package vc;

import java.util.ArrayList;
import java.util.List;

import ba.Component;

/**
 * Collects the components created on the slides of the open project, in order, so that they can be sent to a
 * collaboration session; taken and cleared by whoever sends them.
 */
public class SyncComponent {
    private final List<Component> pending = new ArrayList<>();

    public synchronized void submit(Component component) {
        pending.add(component);
    }

    public synchronized List<Component> takePending() {
        List<Component> taken = new ArrayList<>(pending);
        pending.clear();
        return taken;
    }

    public synchronized void clear() {
        pending.clear();
    }
}

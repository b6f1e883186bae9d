/*
 * Holds a slide component's type, its children, its links to project, host and slide, and its
 * current state. The created listeners are static and run from the constructor, so they see every
 * component built after they are added. A state change through enterState exits the old state
 * first, then tells the state listeners, and on Finished runs the end listener once.
 */
package ba;

import android.app.Activity;

import com.evnenor.core.Project;
import com.evnenor.core.Slide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A component of the slide (a drawing, a zoom) that goes through states until it is finished. Each new component
 * is announced to the created listeners, which bind it to the project (the older editor's MainActivity registers
 * them).
 */
public class Component {
    /**
     * Copy-on-write lists let a listener add or remove listeners while a loop is walking the list,
     * and the loop keeps walking the list as it was when it began.
     */
    private static final List<ComponentCreatedListener> createdListeners = new CopyOnWriteArrayList<>();

    public final ComponentType type;
    public final boolean isRoot;
    public final List<Component> children = new ArrayList<>();
    public Project project;
    public Activity host;
    public Slide scene;
    public State state;
    private final List<ComponentStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private Runnable endListener;

    /**
     * Created listeners run while project, host and scene are still null.
     */
    public Component(ComponentType type, boolean isRoot) {
        this.type = type;
        this.isRoot = isRoot;
        for (ComponentCreatedListener listener : createdListeners) {
            listener.onCreated(this);
        }
    }

    public static void addCreatedListener(ComponentCreatedListener listener) {
        createdListeners.add(listener);
    }

    public static void removeCreatedListener(ComponentCreatedListener listener) {
        createdListeners.remove(listener);
    }

    public void addStateListener(ComponentStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(ComponentStateListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Run once, when the component enters the Finished state.
     */
    public void setEndListener(Runnable endListener) {
        this.endListener = endListener;
    }

    public void enterState(State newState) {
        // Skipped on the first entry, so listeners never get an exit for a null state.
        if (state != null) {
            exitState();
        }
        state = newState;
        for (ComponentStateListener listener : stateListeners) {
            listener.onStateEntered(this, newState);
        }
        if (newState == State.Finished && endListener != null) {
            Runnable listener = endListener;
            // Cleared before it runs, so entering Finished again, even from inside the listener,
            // does not run it a second time.
            endListener = null;
            listener.run();
        }
    }

    public void exitState() {
        State oldState = state;
        // Because state is already null here, isFinished and isVisible return false inside the
        // exit callbacks.
        state = null;
        for (ComponentStateListener listener : stateListeners) {
            listener.onStateExited(this, oldState);
        }
    }

    public void interruptState(boolean isInterrupted) {
        for (ComponentStateListener listener : stateListeners) {
            listener.onStateInterrupted(this, state, isInterrupted);
        }
    }

    public boolean isFinished() {
        return state == State.Finished;
    }

    public boolean isVisible() {
        return state == State.Visible;
    }

    public enum State {
        Active, Visible, Finished
    }
}

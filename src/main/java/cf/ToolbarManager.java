package cf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;

import he.WorkspaceMode;

/**
 * Holds the seven bars of the older editor com.evnenor.core.activities.MainActivity (each a controller and its
 * container), applies the toolbar layout to them, and hides and restores them for capture and playback.
 */
public class ToolbarManager {
    public final Activity activity;
    public final Entry<?> staticEntry;
    public final Entry<FloatingToolbarController> floatingEntry;
    public final Entry<?> controlEntry;
    public final Entry<?> navigationEntry;
    public final Entry<?> redoEntry;
    public final Entry<?> collaborationEntry;
    public final Entry<?> followEntry;
    public ToolbarLayout layout;

    public ToolbarManager(Activity activity, Entry<?> staticEntry,
                          Entry<FloatingToolbarController> floatingEntry, Entry<?> controlEntry,
                          Entry<?> navigationEntry, Entry<?> redoEntry,
                          Entry<?> collaborationEntry,
                          Entry<?> followEntry) {
        this.activity = activity;
        this.staticEntry = staticEntry;
        this.floatingEntry = floatingEntry;
        this.controlEntry = controlEntry;
        this.navigationEntry = navigationEntry;
        this.redoEntry = redoEntry;
        this.collaborationEntry = collaborationEntry;
        this.followEntry = followEntry;
    }

    private Entry<?>[] entries() {
        return new Entry<?>[]{staticEntry, floatingEntry, controlEntry, navigationEntry, redoEntry,
                collaborationEntry, followEntry};
    }

    /**
     * Pushes the layout into every bar. A guest of a session sees the host's follow frame; the Full workspace keeps
     * all toolbars shown.
     */
    public void applyState(ToolbarLayout layout, boolean inSession, WorkspaceMode mode) {
        this.layout = layout;
        for (Entry<?> entry : entries()) {
            layout.apply(entry.container);
        }
        followEntry.container.setVisibility(inSession ? View.VISIBLE : View.GONE);
        if (mode == WorkspaceMode.Full) {
            restoreToolbars();
            restoreNavigation();
            restoreControls();
        }
    }

    /**
     * While the screen is captured, no bar shows.
     */
    public void hideForCapture() {
        for (Entry<?> entry : entries()) {
            entry.container.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The tool bars make way for playback; a presentation also hides the navigation and control bars.
     */
    public void hideForPlayback(boolean presentation) {
        staticEntry.container.setVisibility(View.INVISIBLE);
        floatingEntry.container.setVisibility(View.INVISIBLE);
        redoEntry.container.setVisibility(View.INVISIBLE);
        if (presentation) {
            navigationEntry.container.setVisibility(View.INVISIBLE);
            controlEntry.container.setVisibility(View.INVISIBLE);
        }
    }

    public void restoreToolbars() {
        staticEntry.container.setVisibility(View.VISIBLE);
        floatingEntry.container.setVisibility(View.VISIBLE);
        redoEntry.container.setVisibility(View.VISIBLE);
        collaborationEntry.container.setVisibility(View.VISIBLE);
    }

    public void restoreNavigation() {
        navigationEntry.container.setVisibility(View.VISIBLE);
    }

    public void restoreControls() {
        controlEntry.container.setVisibility(View.VISIBLE);
    }

    public void collapseStatic(boolean withAnimation) {
        collapse(staticEntry.container, withAnimation);
    }

    public void collapseFloating(boolean withAnimation) {
        collapse(floatingEntry.container, withAnimation);
    }

    private static void collapse(View view, boolean withAnimation) {
        if (withAnimation) {
            view.animate().alpha(0f).withEndAction(() -> {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Moves the floating toolbar so its top lines up with the given view of the static toolbar.
     */
    public void alignTo(View view) {
        if (view == null) {
            return;
        }
        int[] target = new int[2];
        view.getLocationInWindow(target);
        ViewGroup floating = floatingEntry.container;
        int[] current = new int[2];
        floating.getLocationInWindow(current);
        floating.setTranslationY(floating.getTranslationY() + target[1] - current[1]);
    }

    /**
     * A bar: its controller and the container that holds its views.
     */
    public static class Entry<T> {
        public final T controller;
        public final ViewGroup container;

        public Entry(T controller, ViewGroup container) {
            this.controller = controller;
            this.container = container;
        }
    }
}

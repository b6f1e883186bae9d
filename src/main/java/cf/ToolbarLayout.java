package cf;

import android.view.ViewGroup;

/**
 * Which buttons of the older editor's toolbars are enabled, locked or hidden; ToolbarManager.applyState pushes
 * it into each toolbar container.
 */
public abstract class ToolbarLayout {
    public abstract void apply(ViewGroup container);
}

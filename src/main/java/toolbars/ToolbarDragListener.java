package toolbars;

import com.evnenor.core.activities.MainActivity;

/**
 * The editor's drag listener on its floating toolbar: on the first drag, the toolbar of the host editor is
 * detached from its gravity and placed by translation from then on.
 */
public final class ToolbarDragListener implements DragListener {
    public final MainActivity host;

    public ToolbarDragListener(MainActivity host) {
        this.host = host;
    }
}

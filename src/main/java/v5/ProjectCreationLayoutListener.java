package v5;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.core.types.MCSize;
import com.evnenor.gui.views.ResizeEventView;

/**
 * Waits for the first layout of the slide view when the editor starts before it was measured: the project is
 * created with the measured size, and the listener leaves the view.
 */
public final class ProjectCreationLayoutListener implements ResizeEventView.OnLayoutChanged {
    private final MainActivity activity;
    private final ProjectCreationInfo creationInfo;
    private final ResizeEventView view;

    public ProjectCreationLayoutListener(MainActivity activity, ProjectCreationInfo creationInfo,
                                         ResizeEventView view) {
        this.activity = activity;
        this.creationInfo = creationInfo;
        this.view = view;
    }

    @Override
    public void onResized(int width, int height) {
        if (width == 0 || height == 0) {
            return;
        }
        view.layoutListeners.remove(this);
        view.deferredListeners.remove(this);
        creationInfo.size = new MCSize(width, height);
        activity.projectViewModel.createProject(creationInfo);
    }
}

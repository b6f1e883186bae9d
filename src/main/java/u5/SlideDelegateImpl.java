package u5;

import com.evnenor.core.Project;

/**
 * The slide side of the older editor com.evnenor.core.activities.MainActivity: the project whose slides it
 * shows, and an action that waits until the slide can take it (run by MainActivity.runPendingSlideAction).
 */
public class SlideDelegateImpl implements SlideDelegate {
    public final Project project;
    public Runnable pendingAction;

    public SlideDelegateImpl(Project project) {
        this.project = project;
    }
}

package vd;

import com.evnenor.core.Project;
import com.evnenor.tools.timelinetool.interfaces.ITimelineController;

import ba.Component;
import ba.ComponentCreatedListener;

/**
 * Follows the components created on the slides of the older editor's project (com.evnenor.core.activities
 * .MainActivity registers it with Component.addCreatedListener and hands it the project and the timeline): the
 * timeline is brought up to date when a slide of the project gets a new component.
 */
public class SlideStore implements ComponentCreatedListener {
    public ITimelineController timeline;
    public Project project;

    @Override
    public void onCreated(Component component) {
        if (project == null || component.scene == null || timeline == null) {
            return;
        }
        timeline.updateTimeline();
    }
}

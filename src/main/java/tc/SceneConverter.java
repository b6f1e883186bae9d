package tc;

import com.evnenor.tools.timelinetool.interfaces.ITimelineController;

import ba.Component;
import ba.ComponentCreatedListener;
import vc.SyncComponent;

/**
 * Hands each root component created on a slide to the project's sync component, and brings the timeline up to
 * date with it.
 */
public class SceneConverter implements ComponentCreatedListener {
    public final SyncComponent component;
    public ITimelineController timeline;

    public SceneConverter(SyncComponent component) {
        this.component = component;
    }

    @Override
    public void onCreated(Component created) {
        if (!created.isRoot || created.scene == null) {
            return;
        }
        component.submit(created);
        if (timeline != null) {
            timeline.updateTimeline();
        }
    }
}

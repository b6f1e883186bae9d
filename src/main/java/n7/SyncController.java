package n7;

import com.evnenor.tools.timelinetool.interfaces.ITimelineController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the bars and views of the older editor in step with its timeline: each of them registers here, and a
 * collaboration session is handed the controller.
 */
public class SyncController {
    public final ITimelineController timeline;
    public final List<Object> listeners = new CopyOnWriteArrayList<>();

    public SyncController(ITimelineController timeline) {
        this.timeline = timeline;
    }

    public void addListener(Object listener) {
        listeners.add(listener);
    }
}

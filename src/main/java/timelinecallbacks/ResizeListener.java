package timelinecallbacks;

import com.evnenor.gui.views.ResizeEventView;
import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * Resize of the activity's layout after the timeline's width changed: the selection boxes are
 * measured again for the new widths (and placed at once while a selection is on). Listeners of
 * one timeline view are equal, so the view registers only one.
 */
public final class ResizeListener implements ResizeEventView.OnLayoutChanged {
    private final TimelineView timelineView;

    public ResizeListener(TimelineView timelineView) {
        this.timelineView = timelineView;
    }

    @Override
    public void onResized(int w, int h) {
        timelineView.updateSelectionBoxes(timelineView.selectionMode);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResizeListener && ((ResizeListener) other).timelineView == timelineView;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(timelineView);
    }
}

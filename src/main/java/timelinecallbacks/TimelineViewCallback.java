package timelinecallbacks;

import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * The timeline's seek, posted to its scroll view (index 0): the view scrolls to the current
 * frame without reporting the scroll back, the time labels and (in selection mode) the selection
 * indicators follow, the editing bar gets the requested time, and then the callback runs.
 */
public final class TimelineViewCallback implements Runnable {
    private final TimelineView timelineView;
    private final long time;
    private final Runnable callback;
    private final int index;

    public TimelineViewCallback(TimelineView timelineView, long time, Runnable callback, int index) {
        this.timelineView = timelineView;
        this.time = time;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 0:
                timelineView.scrollView.setPosition(timelineView.currentTime * timelineView.pixelsPerFrame, true);
                timelineView.updateTimeLabels(timelineView.currentTime);
                if (timelineView.selectionMode) {
                    timelineView.updateIndicators();
                }
                timelineView.editingBar.onScrollPosition(time);
                if (callback != null) {
                    callback.run();
                }
                break;
        }
    }
}

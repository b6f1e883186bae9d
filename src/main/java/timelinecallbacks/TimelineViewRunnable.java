package timelinecallbacks;

import com.evnenor.gui.dialogs.EditTimelineCustomDialog;
import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * The timeline's selection dialog. Index 0: once shown, the dialog is hidden (without dismissal)
 * so the timeline can be scrolled. Index 1: after scrolling, the dialog comes back once laid out.
 */
public final class TimelineViewRunnable implements Runnable {
    private final TimelineView timelineView;
    private final int index;

    public TimelineViewRunnable(TimelineView timelineView, int index) {
        this.timelineView = timelineView;
        this.index = index;
    }

    @Override
    public void run() {
        EditTimelineCustomDialog dialog = timelineView.timelineDialog;
        if (dialog == null) {
            return;
        }
        switch (index) {
            case 0:
                dialog.hideAnimated(false);
                break;
            case 1:
                if (dialog.isAdded()) {
                    dialog.showWhenLaidOut();
                }
                break;
        }
    }
}

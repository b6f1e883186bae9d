package callbacks;

import android.view.View;

import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * Runs after the timeline's selection boxes were laid out at full width (index 3): their widths
 * become the limits the selection indicators shrink them by, and both are hidden again; with
 * forceScroll the indicators are placed at once for the current scroll.
 */
public final class SelectionBoxesLayoutRunnable implements Runnable {
    private final int index;
    private final TimelineView timelineView;
    private final boolean forceScroll;

    public SelectionBoxesLayoutRunnable(int index, TimelineView timelineView, boolean forceScroll) {
        this.index = index;
        this.timelineView = timelineView;
        this.forceScroll = forceScroll;
    }

    @Override
    public void run() {
        switch (index) {
            case 3:
                timelineView.selectionEndX = timelineView.rightSelectionBox.getWidth();
                timelineView.selectionStartLimit = timelineView.leftSelectionBox.getWidth();
                timelineView.rightSelectionBox.setVisibility(View.INVISIBLE);
                timelineView.leftSelectionBox.setVisibility(View.INVISIBLE);
                if (forceScroll) {
                    timelineView.updateIndicators();
                }
                break;
        }
    }
}

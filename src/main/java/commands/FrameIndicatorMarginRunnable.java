package commands;

import android.view.View;
import android.widget.RelativeLayout;

import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * Runs once the timeline's frame indicator is laid out (index 13): the 1 px positioner the left
 * selection box ends at is moved in by the indicator's width, so the two boxes meet at the
 * indicator.
 */
public final class FrameIndicatorMarginRunnable implements Runnable {
    private final int index;
    private final TimelineView timelineView;
    private final View positioner;

    public FrameIndicatorMarginRunnable(int index, TimelineView timelineView, View positioner) {
        this.index = index;
        this.timelineView = timelineView;
        this.positioner = positioner;
    }

    @Override
    public void run() {
        switch (index) {
            case 13:
                ((RelativeLayout.LayoutParams) positioner.getLayoutParams()).rightMargin = timelineView.frameIndicator.getWidth() - 1;
                break;
        }
    }
}

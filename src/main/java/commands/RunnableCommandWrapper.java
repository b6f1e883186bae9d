package commands;

import android.content.DialogInterface;

import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * Dismiss action of the timeline's edit dialog (index 3): the tracks dimmed when a track was
 * tapped get their colours back.
 */
public final class RunnableCommandWrapper implements DialogInterface.OnDismissListener {
    private final TimelineController controller;
    private final int index;

    public RunnableCommandWrapper(TimelineController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (index) {
            case 3: {
                TimelineView timelineView = controller.timelineView;
                if (timelineView != null) {
                    controller.dimTracks(timelineView.graphicContainer, false, null);
                    controller.dimTracks(timelineView.soundContainer, false, null);
                }
                break;
            }
        }
    }
}

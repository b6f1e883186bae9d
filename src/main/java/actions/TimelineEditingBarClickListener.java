package actions;

import android.view.View;

import com.evnenor.tools.timelinetool.interfaces.OnTimelineChangedListener;
import com.evnenor.tools.timelinetool.views.TimelineEditingBar;

/**
 * Clicks on the timeline editing bar's buttons, the index naming the button: 0 delete and compact
 * the selection, 1 split, 2 help, 3 web video link of the selection, 4 hide the timeline, 5 export
 * the selection as GIF, 6 and 7 the previous and next overflow options, 8 select/deselect, 9
 * delete the selection, 10 delete everything from the playhead on. Actions on a selection end it.
 */
public final class TimelineEditingBarClickListener implements View.OnClickListener {
    private final TimelineEditingBar bar;
    private final int index;

    public TimelineEditingBarClickListener(TimelineEditingBar bar, int index) {
        this.bar = bar;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        OnTimelineChangedListener listener = bar.timelineChangedListener;
        switch (index) {
            case 0:
                listener.onDeleteSlideFrames(true);
                bar.exitSelectionMode();
                break;
            case 1:
                listener.onSplit();
                break;
            case 2:
                bar.viewModel.getLiveEvent().setValue(Boolean.TRUE);
                break;
            case 3:
                listener.editSelection(bar.selectionMode);
                bar.exitSelectionMode();
                break;
            case 4:
                listener.onDeleteSelectedItems(true);
                break;
            case 5:
                listener.exportSelection(true);
                bar.exitSelectionMode();
                break;
            case 6:
                bar.expandOverflowItems(false);
                break;
            case 7:
                bar.expandOverflowItems(true);
                break;
            case 8:
                if (view.isSelected()) {
                    bar.exitSelectionMode();
                } else {
                    bar.selectionMode = true;
                    listener.beginSelection(false);
                }
                break;
            case 9:
                listener.onDeleteSlideFrames(false);
                bar.exitSelectionMode();
                break;
            case 10:
                listener.onChanged();
                break;
        }
    }
}

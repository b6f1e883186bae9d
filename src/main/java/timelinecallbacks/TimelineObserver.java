package timelinecallbacks;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evnenor.remoteconfig.BlogPostDialog;
import com.evnenor.utility.WebUtility;

import com.evnenor.tools.timelinetool.TimelineController;
import com.evnenor.tools.timelinetool.views.TimelineView;
import com.evnenor.workspaces.WorkspaceType;

/**
 * Observers the timeline controller registers when it builds its view. Index 0: the workspace
 * type changed, so the editing bar shows only outside the Simple workspace and the bottom margin
 * follows. Index 1: the edit permission; tapping a track opens the edit dialog only while editing
 * is allowed. Index 2: the busy flag; the timeline is disabled while the edit view model is busy.
 * Index 3: the timeline view model's event, posted by the editing bar's help button; the post on
 * editing recordings opens.
 */
public final class TimelineObserver implements Observer<Object> {
    private final TimelineController controller;
    private final int index;

    public TimelineObserver(TimelineController controller, int index) {
        this.controller = controller;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        TimelineView timelineView = controller.timelineView;
        switch (index) {
            case 0: {
                if (timelineView == null) {
                    return;
                }
                boolean simple = WorkspaceType.Simple.equals(value);
                timelineView.editingBar.setVisibility(simple ? View.GONE : View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) timelineView.rootLayout.getLayoutParams();
                if (layoutParams != null) {
                    controller.applyBottomMargin(layoutParams, simple);
                    timelineView.rootLayout.setLayoutParams(layoutParams);
                }
                break;
            }
            case 1:
                controller.tapHandlingEnabled = Boolean.TRUE.equals(value);
                break;
            case 2:
                if (timelineView != null) {
                    timelineView.rootLayout.setEnabled(!Boolean.TRUE.equals(value));
                }
                break;
            case 3: {
                FragmentActivity activity = (FragmentActivity) controller.activityRef.get();
                if (activity != null) {
                    BlogPostDialog.Companion.show(activity.getSupportFragmentManager(), WebUtility.getEditRecordingsUrl());
                }
                break;
            }
        }
    }
}

package animationcallbacks;

import android.view.View;

import com.evnenor.tools.timelinetool.TimelineController;

/**
 * End action of the timeline's slide-out animation (index 9): the timeline view is made invisible
 * once it has slid out.
 */
public final class HideTimelineAction implements Runnable {
    private final int index;
    private final TimelineController controller;
    private final View root;

    public HideTimelineAction(int index, TimelineController controller, View root) {
        this.index = index;
        this.controller = controller;
        this.root = root;
    }

    @Override
    public void run() {
        switch (index) {
            case 9:
                root.setVisibility(View.INVISIBLE);
                break;
        }
    }
}

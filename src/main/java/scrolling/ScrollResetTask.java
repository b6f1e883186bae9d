package scrolling;

import com.evnenor.tools.zoomtool.ZoomToolView;

/**
 * Runs 200 ms after the last mouse-wheel event of the zoom tool: ends the wheel gesture with the
 * last event, so the next wheel event starts a new one.
 */
public final class ScrollResetTask implements Runnable {
    private final ZoomToolView view;

    public ScrollResetTask(ZoomToolView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.motionStarted = false;
        view.genericMotionActive = false;
        if (view.gestureHandler != null && view.lastEvent != null) {
            view.gestureHandler.onTouchUp(view.lastEvent);
        }
    }
}

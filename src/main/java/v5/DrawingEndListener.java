package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run when a root drawing component finishes: the drawing toolbar is updated for the drawing.
 */
public final class DrawingEndListener implements Runnable {
    private final MainActivity activity;

    public DrawingEndListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.updateDrawingToolbar(activity);
    }
}

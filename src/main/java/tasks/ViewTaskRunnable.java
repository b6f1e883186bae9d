package tasks;

import com.evnenor.gui.opengl.GLTextureView;

/**
 * Runs on the render thread (index 5): runs a tracked event only when it is still queued, so an
 * event that the view already took out (and posted elsewhere) does not run twice.
 */
public final class ViewTaskRunnable implements Runnable {
    private final GLTextureView view;
    private final Runnable trackedEvent;
    private final int index;

    public ViewTaskRunnable(GLTextureView view, Runnable trackedEvent, int index) {
        this.view = view;
        this.trackedEvent = trackedEvent;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 5:
                if (view.queuedEvents.remove(trackedEvent)) {
                    trackedEvent.run();
                }
                break;
        }
    }
}

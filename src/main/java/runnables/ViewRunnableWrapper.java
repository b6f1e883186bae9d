package runnables;

import com.evnenor.gui.opengl.GLTextureView;

/**
 * A tracked event of the texture view (index 5): runs the queued event. The view keeps the wrapper
 * in its queued events until it has run.
 */
public final class ViewRunnableWrapper implements Runnable {
    private final GLTextureView view;
    private final Runnable event;
    private final int index;

    public ViewRunnableWrapper(GLTextureView view, Runnable event, int index) {
        this.view = view;
        this.event = event;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 5:
                event.run();
                break;
        }
    }
}

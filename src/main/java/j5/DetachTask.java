package j5;

import com.evnenor.gui.puppets.drawing.OpenGLDrawingView;

/**
 * Runs with the drawing view's EGL context after the view left its window (index 5): stops any
 * frame in progress and clears the renderer.
 */
public final class DetachTask implements Runnable {
    private final OpenGLDrawingView view;
    private final int index;

    public DetachTask(OpenGLDrawingView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 5:
                view.lineRenderer.cancelRendering(true);
                break;
        }
    }
}

package c2;

import com.evnenor.gui.puppets.drawing.OpenGLDrawingView;

/**
 * Runs with the drawing view's EGL context (index 4): clears the drawing's texture.
 */
public final class ClearDrawingTask implements Runnable {
    private final OpenGLDrawingView view;
    private final int index;

    public ClearDrawingTask(OpenGLDrawingView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 4:
                view.lineRenderer.clearTexture();
                break;
        }
    }
}

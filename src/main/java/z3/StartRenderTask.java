package z3;

import com.evnenor.gui.puppets.drawing.OpenGLDrawingView;

import hr.Unit;

import tr.Action;

/**
 * Posted when the drawing view starts rendering (index 8): the view becomes ready and the line
 * start that waited for it runs once.
 */
public final class StartRenderTask implements Runnable {
    private final OpenGLDrawingView view;
    private final int index;

    public StartRenderTask(OpenGLDrawingView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 8:
                view.isReady = true;
                Action<Unit> pending = view.pendingAction;
                view.pendingAction = null;
                if (pending != null) {
                    pending.execute();
                }
                break;
        }
    }
}

package gl;

import com.evnenor.core.opengl.GLTextureView;

/**
 * An event of the texture view that is tracked in its pending events until it runs.
 */
public final class TrackedEvent implements Runnable {
    private final GLTextureView view;
    private final Runnable event;

    public TrackedEvent(GLTextureView view, Runnable event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public void run() {
        event.run();
    }
}

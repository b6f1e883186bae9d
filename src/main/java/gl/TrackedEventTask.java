package gl;

import com.evnenor.core.opengl.GLTextureView;

/**
 * Runs on the render thread: runs a tracked event only while it is still pending, and takes it
 * out of the pending events.
 */
public final class TrackedEventTask implements Runnable {
    private final GLTextureView view;
    private final TrackedEvent tracked;

    public TrackedEventTask(GLTextureView view, TrackedEvent tracked) {
        this.view = view;
        this.tracked = tracked;
    }

    @Override
    public void run() {
        if (view._pendingEvents.remove(tracked)) {
            tracked.run();
        }
    }
}

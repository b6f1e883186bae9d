package rendering;

import com.evnenor.core.services.videoexportservice.CompressionService;

/**
 * A runnable whose index picks what runs once the slide's views have rendered: 4 captures the
 * export frame that the compression service rendered for the given slide time and lets its
 * compression thread go on.
 */
public final class SlideRenderCallback implements Runnable {
    private final Object captured;
    /** The slide time the render was started for. */
    public final long time;
    private final int index;

    public SlideRenderCallback(Object captured, long time, int index) {
        this.captured = captured;
        this.time = time;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 4:
                CompressionService service = (CompressionService) captured;
                if (service.mRunning) {
                    service.captureFrame();
                }
                service.mFrameReady = false;
                break;
        }
    }
}

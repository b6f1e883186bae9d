package rendering;

import android.widget.FrameLayout;

import com.evnenor.core.recording.AnimationDeviceManager;
import com.evnenor.core.services.videoexportservice.CompressionService;
import com.evnenor.tools.timelinetool.views.TimelineView;

/**
 * A runnable whose index picks what runs once the slide's views have rendered: 4 captures the
 * export frame that the compression service rendered for the given slide time and lets its
 * compression thread go on. 0 runs after the timeline seeked to a new recording limit (the time
 * here): the locked-recording overlay moves to the limit and shows if the timeline reaches it.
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
            case 0: {
                TimelineView timelineView = (TimelineView) captured;
                // Same milliseconds-to-frames conversion and position as when the overlay is built.
                int limitFrames = (int) (AnimationDeviceManager.frameRate / 1000.0f * time);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) timelineView.unlockOverlay.getLayoutParams();
                layoutParams.leftMargin = timelineView.innerWidth / 2 - timelineView.labelWidth / 2 + timelineView.halfLabelWidth + (int) (limitFrames * timelineView.pixelsPerFrame);
                timelineView.unlockOverlay.setLayoutParams(layoutParams);
                timelineView.updateUnlockVisibility();
                break;
            }
        }
    }
}

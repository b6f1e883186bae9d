package callbacks;

import com.evnenor.core.recording.AnimationDeviceManager;

/**
 * Posted on the main thread about once a second while the animation device runs (index 26):
 * passes the current time to the recording service, which sets it on the slide.
 */
public final class SlideTimeUpdateRunnable implements Runnable {
    private final AnimationDeviceManager manager;
    private final int index;

    public SlideTimeUpdateRunnable(AnimationDeviceManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 26:
                manager.recordingService.setSlideTime(manager.mcTime);
                break;
        }
    }
}

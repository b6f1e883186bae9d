package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run once the camera and microphone are allowed and the devices are known: the camera puppets on the slide
 * connect to their cameras.
 */
public final class StartCameraRunnable implements Runnable {
    private final MainActivity activity;

    public StartCameraRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setCameraPuppetsReleased(false);
    }
}

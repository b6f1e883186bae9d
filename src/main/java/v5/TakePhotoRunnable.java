package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run once the camera is allowed: takes a photo with the camera app and imports it onto the slide.
 */
public final class TakePhotoRunnable implements Runnable {
    private final MainActivity activity;

    public TakePhotoRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.takePhoto(file -> activity.storageViewModel.importFile(file, true));
    }
}

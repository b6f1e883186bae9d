package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Posted once the microphone permission is granted: recording starts where it waited for the answer.
 */
public final class RetryRecordingRunnable implements Runnable {
    private final MainActivity activity;

    public RetryRecordingRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.confirmOverwriteRecording();
    }
}

package v5;

import com.evnenor.core.activities.MainActivity;

import c6.Callback;

/**
 * Run once recording has stopped on request: the UI from before the recording comes back.
 */
public final class StopRecordingCallback implements Callback {
    private final MainActivity activity;

    public StopRecordingCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.restoreRecordingState();
    }
}

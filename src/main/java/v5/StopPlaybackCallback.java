package v5;

import c6.Callback;

/**
 * Handed to MainActivity.stopActivePlayback when nothing is to follow the stop.
 */
public final class StopPlaybackCallback implements Callback {
    public static final StopPlaybackCallback INSTANCE = new StopPlaybackCallback();

    private StopPlaybackCallback() {
    }

    @Override
    public void onComplete() {
        // nothing follows the stop
    }
}

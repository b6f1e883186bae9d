package v5;

import com.evnenor.core.activities.MainActivity;

import ba.Component;

/**
 * Released when the editor is destroyed: the slide store no longer hears of new components.
 */
public final class SlideStoreReleasable implements MainActivity.Releasable {
    private final MainActivity activity;

    public SlideStoreReleasable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        if (activity.slideStore != null) {
            Component.removeCreatedListener(activity.slideStore);
        }
    }
}

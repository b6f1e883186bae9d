package v5;

import com.evnenor.core.activities.MainActivity;

import ba.Component;

/**
 * Released when the editor is destroyed: the draw mode listener no longer hears of new components.
 */
public final class DrawModeReleasable implements MainActivity.Releasable {
    private final MainActivity.DrawModeListener listener;

    public DrawModeReleasable(MainActivity.DrawModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        Component.removeCreatedListener(listener);
    }
}

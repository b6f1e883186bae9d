package v5;

import com.evnenor.core.activities.MainActivity;

import ba.Component;

/**
 * Released when the editor is destroyed: the project binder no longer hears of new components.
 */
public final class ProjectBinderReleasable implements MainActivity.Releasable {
    private final MainActivity.ProjectBinder binder;

    public ProjectBinderReleasable(MainActivity.ProjectBinder binder) {
        this.binder = binder;
    }

    @Override
    public void release() {
        Component.removeCreatedListener(binder);
    }
}

package v5;

import androidx.lifecycle.Observer;

/**
 * Keeps the project view model's recording-mode flag observed while the editor lives, so its posts are
 * delivered; the flag itself is read where it is needed.
 */
public final class ProjectNoopObserver implements Observer<Boolean> {
    public static final ProjectNoopObserver INSTANCE = new ProjectNoopObserver();

    private ProjectNoopObserver() {
    }

    @Override
    public void onChanged(Boolean value) {
        // observed for its delivery only
    }
}

package e6;

import com.evnenor.core.fragments.DirectoryContentFragment;

/**
 * Posted when the directory screen is shown again: fills it with the items the view model holds,
 * which replaceContent skipped while the screen was hidden.
 */
public final class ShowRunnable implements Runnable {
    private final DirectoryContentFragment fragment;

    public ShowRunnable(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.replaceContent(fragment.getViewModel().items.getValue());
    }
}

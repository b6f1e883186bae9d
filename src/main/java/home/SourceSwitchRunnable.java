package home;

import com.evnenor.core.fragments.LibraryPageFragment;

import source.SourceType;

/**
 * Runs after the first-use sync folder prompt: switches the library to the chosen source.
 */
public final class SourceSwitchRunnable implements Runnable {
    private final LibraryPageFragment fragment;
    private final SourceType source;

    public SourceSwitchRunnable(LibraryPageFragment fragment, SourceType source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void run() {
        LibraryPageFragment.switchToSourceType(fragment, source);
    }
}

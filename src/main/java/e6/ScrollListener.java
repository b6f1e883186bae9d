package e6;

import com.evnenor.core.fragments.DirectoryContentFragment;
import com.evnenor.core.fragments.ObservableScrollView;

import com.evnenor.core.fragments.ScrollChangeListener;

/**
 * Scroll of the directory content: loads the next page near the bottom.
 */
public final class ScrollListener implements ScrollChangeListener {
    private final DirectoryContentFragment fragment;

    public ScrollListener(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int x, int y, int oldX, int oldY) {
        fragment.loadMoreIfAtBottom();
    }
}

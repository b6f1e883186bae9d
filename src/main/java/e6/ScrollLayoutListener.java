package e6;

import android.view.View;

import com.evnenor.core.fragments.DirectoryContentFragment;

/**
 * Layout change of the directory scroll view: loads the next page when the content no longer
 * fills the view below the viewport.
 */
public final class ScrollLayoutListener implements View.OnLayoutChangeListener {
    private final DirectoryContentFragment fragment;

    public ScrollLayoutListener(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.loadMoreIfAtBottom();
    }
}

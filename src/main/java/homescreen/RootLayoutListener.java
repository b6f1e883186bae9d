package homescreen;

import android.view.View;

import com.evnenor.core.fragments.HomePageFragment;

/**
 * Layout change of the home page root: sizes and places the fancy header for the new width.
 */
public final class RootLayoutListener implements View.OnLayoutChangeListener {
    private final HomePageFragment fragment;

    public RootLayoutListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.updateFancyHeaderLayout();
    }
}

package e6;

import android.view.View;

import com.evnenor.core.fragments.DirectoryContentFragment;

/**
 * Focus on a source card of the directory screen: a focused card is highlighted.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    private final DirectoryContentFragment fragment;

    public FocusListener(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.setCardHighlighted(v, hasFocus);
    }
}

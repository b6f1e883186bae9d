package focus;

import android.view.View;

import com.evnenor.gui.adapters.PicassoSourcesAdapter;

/**
 * Focus change of a grid element. Kind 1: a focused element is shown raised and enlarged, and
 * goes back to normal when it loses the focus.
 */
public final class ElementFocusListener implements View.OnFocusChangeListener {
    private final int kind;

    public ElementFocusListener(PicassoSourcesAdapter<?> adapter, int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind != 1) {
            throw new IllegalStateException("no focus listener of kind " + kind);
        }
        PicassoSourcesAdapter.applySelectedState(view, hasFocus);
    }
}

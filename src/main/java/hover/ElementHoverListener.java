package hover;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.gui.adapters.PicassoSourcesAdapter;

/**
 * Hover over a grid element. Kind 0: the element is shown raised and enlarged while a pointer
 * hovers over it, like a focused one; the event is not consumed.
 */
public final class ElementHoverListener implements View.OnHoverListener {
    private final int kind;

    public ElementHoverListener(PicassoSourcesAdapter<?> adapter, int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        if (kind != 0) {
            throw new IllegalStateException("no hover listener of kind " + kind);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER) {
            PicassoSourcesAdapter.applySelectedState(view, true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_HOVER_EXIT) {
            PicassoSourcesAdapter.applySelectedState(view, false);
        }
        return false;
    }
}

package e6;

import android.view.MotionEvent;
import android.view.View;

import com.evnenor.core.fragments.DirectoryContentFragment;

/**
 * Hover over a source card of the directory screen: the card is highlighted while the pointer is
 * over it. The event is not consumed.
 */
public final class HoverListener implements View.OnHoverListener {
    private final DirectoryContentFragment fragment;

    public HoverListener(DirectoryContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            fragment.setCardHighlighted(v, true);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            fragment.setCardHighlighted(v, false);
        }
        return false;
    }
}

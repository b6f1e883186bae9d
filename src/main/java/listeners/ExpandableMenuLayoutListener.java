package listeners;

import android.view.ViewTreeObserver;

import com.evnenor.gui.views.ExpandableMenuButton;

/**
 * First layout of an expandable menu button: each of its options is made to report clicks to the
 * button, and the listener then removes itself.
 */
public final class ExpandableMenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ExpandableMenuButton button;

    public ExpandableMenuLayoutListener(ExpandableMenuButton button) {
        this.button = button;
    }

    @Override
    public void onGlobalLayout() {
        for (int i = 0; i < button.getChildCount(); i++) {
            button.getChildAt(i).setOnClickListener(button);
        }
        button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}

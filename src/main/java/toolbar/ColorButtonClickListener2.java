package toolbar;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController;
import com.evnenor.core.fragments.FoldableToolbars.FloatingToolbarController_ViewBinding;
import com.evnenor.gui.views.ColorPickerButton.ColorPickerButton;

/**
 * Debounced click listener that the view binding sets on this view; a click runs {@code onColorButtonClick} on the FloatingToolbarController.
 */
public final class ColorButtonClickListener2 extends DebouncingOnClickListener {
    private final FloatingToolbarController target;

    public ColorButtonClickListener2(FloatingToolbarController_ViewBinding binding, FloatingToolbarController target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onColorButtonClick((ColorPickerButton) v);
    }
}

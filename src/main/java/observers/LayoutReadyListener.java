package observers;

import android.view.ViewTreeObserver;

import com.evnenor.gui.dialogs.DrawingStyleDialog;

/**
 * First layout of the drawing style popup: moves the indicator under the selected pen or pencil
 * button, once positions are known, and then removes itself.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final DrawingStyleDialog dialog;

    public LayoutReadyListener(DrawingStyleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        dialog.selectedView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dialog.moveIndicatorTo(dialog.selectedView);
    }
}

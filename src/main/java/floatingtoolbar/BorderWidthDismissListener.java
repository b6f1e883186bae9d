package floatingtoolbar;

import android.content.DialogInterface;
import android.widget.ImageView;

import com.evnenor.workspaces.FloatingToolbarController;

/**
 * Dismissal of the border width popup: the border width button loses its selected state.
 */
public final class BorderWidthDismissListener implements DialogInterface.OnDismissListener {
    private final FloatingToolbarController controller;
    private final ImageView button;

    public BorderWidthDismissListener(FloatingToolbarController controller, ImageView button) {
        this.controller = controller;
        this.button = button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        button.setSelected(false);
    }
}

package floatingtoolbar;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Dismissal of the drawing style popup: the drawing style button loses its selected state.
 */
public final class DrawingStyleDismissListener implements DialogInterface.OnDismissListener {
    private final ImageView button;

    public DrawingStyleDismissListener(ImageView button) {
        this.button = button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        button.setSelected(false);
    }
}

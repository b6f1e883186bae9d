package floatingtoolbar;

import android.content.DialogInterface;
import android.widget.ImageView;

/**
 * Dismissal of the pen width popup: the pen width button loses its selected state and the white tint it got when the popup opened.
 */
public final class PenWidthDismissListener implements DialogInterface.OnDismissListener {
    private final ImageView button;

    public PenWidthDismissListener(ImageView button) {
        this.button = button;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        button.setSelected(false);
        button.getDrawable().mutate().clearColorFilter();
    }
}

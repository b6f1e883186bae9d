package dialogs;

import android.widget.ImageView;

/**
 * Events of the older editor's toolbars.
 */
public final class ToolbarEvents {
    private ToolbarEvents() {
    }

    /**
     * Told when the user taps the hand tool button of the static toolbar, with that button.
     */
    public interface HandToolListener {
        void onHandTool(ImageView button);
    }
}

package toolbars;

import android.content.DialogInterface;
import android.view.View;

import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;

/**
 * Dismissal of the project name bubble: its anchor loses the selected state and the bar forgets the closed bubble.
 */
public final class ProjectNameDismissListener implements DialogInterface.OnDismissListener {
    private final NavigationBarController controller;
    private final View anchor;

    public ProjectNameDismissListener(NavigationBarController controller, View anchor) {
        this.controller = controller;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        anchor.setSelected(false);
        controller.activeDialog = null;
    }
}

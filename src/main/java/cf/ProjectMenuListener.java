package cf;

import android.content.DialogInterface;
import android.view.View;

import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;

/**
 * When the project menu closes, the button that opened it is no longer shown pressed and the navigation bar drops
 * the menu.
 */
public final class ProjectMenuListener implements DialogInterface.OnDismissListener {
    private final NavigationBarController bar;
    private final View anchorView;

    public ProjectMenuListener(NavigationBarController bar, View anchorView) {
        this.bar = bar;
        this.anchorView = anchorView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        anchorView.setSelected(false);
        bar.activeDialog = null;
    }
}

package cf;

import android.content.DialogInterface;

import com.evnenor.core.fragments.FoldableToolbars.NavigationBarController;

/**
 * When the save-to-cloud dialog opened by the leave button closes, the leave button is no longer shown pressed.
 */
public final class LeaveProjectListener implements DialogInterface.OnDismissListener {
    private final NavigationBarController bar;

    public LeaveProjectListener(NavigationBarController bar) {
        this.bar = bar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        bar.mLeaveProjectButton.setSelected(false);
    }
}

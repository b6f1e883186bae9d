package toolbars;

import com.evnenor.core.fragments.FoldableToolbars.StaticToolbarController;
import com.evnenor.gui.dialogs.InsertObjectCustomDialog;

/**
 * Closing of the insert object dialog opened from the static toolbar: the toolbar stops keeping the closed dialog
 * among its open dialogs.
 */
public final class InsertObjectDialogListener implements InsertObjectCustomDialog.OnCloseDialogListener {
    private final StaticToolbarController controller;
    private final InsertObjectCustomDialog dialog;

    public InsertObjectDialogListener(StaticToolbarController controller, InsertObjectCustomDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClosed(boolean isNextToolActivating) {
        controller.mDialogs.remove(dialog);
    }
}

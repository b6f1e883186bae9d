package actions;

import android.content.DialogInterface;

import com.evnenor.gui.events.IOnFourCustomStateDecisionListener;

/**
 * Item click of the recording decision list shown when recording onto a slide that already has
 * animation (kind 2). Item 0, "Overwrite", records again from the start (the second option);
 * item 1 continues after the existing animation (the first option); item 2 only closes the list.
 */
public final class ProjectValidationAction implements DialogInterface.OnClickListener {
    private final IOnFourCustomStateDecisionListener listener;
    private final int kind;

    public ProjectValidationAction(IOnFourCustomStateDecisionListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 2) {
            throw new IllegalStateException("no dialog action of kind " + kind);
        }
        if (which == 0) {
            listener.onSecondOption();
        } else if (which == 1) {
            listener.onFirstOption();
        } else {
            dialog.dismiss();
        }
    }
}

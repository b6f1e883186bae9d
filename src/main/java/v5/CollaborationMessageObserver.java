package v5;

import androidx.lifecycle.Observer;

import p8.CollaborationMessagePanel;

/**
 * A message of the collaboration session: shown in the message panel.
 */
public final class CollaborationMessageObserver implements Observer<String> {
    private final CollaborationMessagePanel panel;

    public CollaborationMessageObserver(CollaborationMessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onChanged(String message) {
        if (message != null) {
            panel.showMessage(message);
        }
    }
}

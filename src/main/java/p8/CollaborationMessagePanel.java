package p8;

import android.view.ViewGroup;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.tools.followme.GenericNotification;

/**
 * Shows the messages of a collaboration session over the editor, in the self-dismissing notification that
 * follow-me uses.
 */
public class CollaborationMessagePanel extends GenericNotification {
    public CollaborationMessagePanel(MainActivity activity, ViewGroup container) {
        super(activity, container);
    }

    public void showMessage(String message) {
        getBinding().message.setText(message);
        show();
    }
}

package v5;

import com.evnenor.core.activities.MainActivity;

import i2.DialogHelper;
import n5.Session;
import n5.ViewerSession;

/**
 * Run when the editor's collaboration session becomes active: the editor gets the controller for it, read-only
 * for a session it only watches.
 */
public final class SessionJoinAction implements Runnable {
    private final MainActivity activity;

    public SessionJoinAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Session session = DialogHelper.session;
        if (session == null || activity.sessionController != null) {
            return;
        }
        if (session instanceof ViewerSession) {
            activity.sessionController = activity.new ReadOnlySessionController((ViewerSession) session);
        } else {
            activity.sessionController = activity.new EditSessionController(session);
        }
    }
}

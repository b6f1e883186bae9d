package v5;

import com.evnenor.core.activities.MainActivity;

/**
 * Run when the editor's collaboration session ends: its controller finishes the session, which undoes what the
 * controller set up.
 */
public final class SessionLeaveAction implements Runnable {
    private final MainActivity activity;

    public SessionLeaveAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.SessionController<?> controller = activity.sessionController;
        if (controller != null) {
            controller.release();
        }
    }
}

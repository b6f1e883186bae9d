package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import s5.Connection;
import u8.EditingViewModel;
import u8.ExportState;

/**
 * The state of the session's connection: when the session starts or ends, the join or leave action runs once and
 * the export state is worked out again. A live editing session that ends also leaves the project.
 */
public final class SessionStateObserver implements Observer<EditingViewModel.SessionState> {
    private final MainActivity activity;
    private final Boolean[] sessionActive;
    private final SessionJoinAction joinAction;
    private final SessionLeaveAction leaveAction;
    private final ExportState exportState;
    private final boolean liveSession;

    public SessionStateObserver(MainActivity activity, Boolean[] sessionActive, SessionJoinAction joinAction,
                                SessionLeaveAction leaveAction, ExportState exportState, boolean liveSession) {
        this.activity = activity;
        this.sessionActive = sessionActive;
        this.joinAction = joinAction;
        this.leaveAction = leaveAction;
        this.exportState = exportState;
        this.liveSession = liveSession;
    }

    @Override
    public void onChanged(EditingViewModel.SessionState state) {
        if (state == null) {
            return;
        }
        boolean active = state.status != Connection.Status.Finished;
        if (sessionActive[0] != null && sessionActive[0] == active) {
            return;
        }
        sessionActive[0] = active;
        if (active) {
            joinAction.run();
        } else {
            leaveAction.run();
            if (liveSession) {
                activity.startDeferredSave(false);
            }
        }
        exportState.refreshState();
    }
}

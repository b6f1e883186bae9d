package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

import cf.ToolbarManager;
import he.WorkspaceMode;
import i2.DialogHelper;
import n5.Session;

/**
 * The workspace mode: the toolbars are applied again for it (a session guest keeps the session's state).
 */
public final class WorkspaceModeObserver implements Observer<WorkspaceMode> {
    private final MainActivity activity;

    public WorkspaceModeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WorkspaceMode mode) {
        Session session = DialogHelper.session;
        boolean inSession = session != null && !session.isHost();
        ToolbarManager manager = activity.toolbars;
        manager.applyState(manager.layout, inSession, mode);
    }
}

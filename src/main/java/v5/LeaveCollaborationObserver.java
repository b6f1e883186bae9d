package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.activities.LiveEvent;

/**
 * The answer of the leave-collaboration dialog: once confirmed, the editor runs its exit checks; the observer
 * then leaves the event.
 */
public final class LeaveCollaborationObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final LiveEvent<Boolean> leaveConfirmed;

    public LeaveCollaborationObserver(MainActivity activity, LiveEvent<Boolean> leaveConfirmed) {
        this.activity = activity;
        this.leaveConfirmed = leaveConfirmed;
    }

    @Override
    public void onChanged(Boolean confirmed) {
        if (Boolean.TRUE.equals(confirmed)) {
            leaveConfirmed.removeObserver(this);
            activity.onBackOrExitCheck();
        }
    }
}

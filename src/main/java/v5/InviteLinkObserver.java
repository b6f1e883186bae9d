package v5;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * An invite link for the session is ready: MainActivity offers to share it to Drive.
 */
public final class InviteLinkObserver implements Observer<String> {
    private final MainActivity activity;

    public InviteLinkObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(String link) {
        if (link != null) {
            activity.showInviteDialog(true);
        }
    }
}

package v5;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.evnenor.core.activities.MainActivity;

/**
 * The project was created: MainActivity binds to it, and opens the invite dialog when the launch asked for it.
 */
public final class ProjectCreatedObserver implements Observer<Boolean> {
    private final MainActivity activity;
    private final Bundle extras;

    public ProjectCreatedObserver(MainActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onChanged(Boolean created) {
        if (Boolean.TRUE.equals(created)) {
            activity.bindProject();
            if (extras != null && extras.getBoolean("OpenCollaborationInviteDialog")) {
                activity.showInviteDialog(false);
            }
        }
    }
}

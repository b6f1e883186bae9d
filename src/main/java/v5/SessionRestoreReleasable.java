package v5;

import androidx.lifecycle.ViewModelProvider;
import com.evnenor.core.activities.MainActivity;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import u8.SyncStateViewModel;

/**
 * Released when the editor is destroyed: the project is no longer counted as in step with the user who was signed in.
 */
public final class SessionRestoreReleasable implements MainActivity.Releasable {
    private final MainActivity activity;

    public SessionRestoreReleasable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        new ViewModelProvider(activity, ViewModelFactory.getInstance()).get(SyncStateViewModel.class).synced = false;
    }
}

package e6;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.UserErrorService;
import com.evnenor.freemiumLimits.limits.Limiter;
import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel;
import com.evnenor.gui.activities.RecentProjectsLoader;
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper;

/**
 * The collaboration of the older editor com.evnenor.core.activities.MainActivity: joining and starting live
 * sessions (from LiveSessionJoinableViewModel), whether the drive can take invites, and the project the invites
 * are for.
 */
public class CollaborationViewModel extends LiveSessionJoinableViewModel {
    public final MutableLiveData<DriveState> driveState = new MutableLiveData<>();
    public final MutableLiveData<DriveState> inviteEvents = new MutableLiveData<>();
    public final MutableLiveData<ErrorData> inviteResults = new MutableLiveData<>();
    public final MutableLiveData<String> projectPath = new MutableLiveData<>();

    public CollaborationViewModel(@NonNull PersistentSessionHelper sessionHelper, @NonNull RecentProjectsLoader recentLoader,
                                  @NonNull Limiter limiter, @NonNull UserErrorService errorService) {
        super(sessionHelper, recentLoader, limiter, errorService);
    }

    /**
     * The project that invites are sent for.
     */
    public void setProjectPath(String path) {
        projectPath.setValue(path);
    }

    /**
     * Records whether the drive can take invites and tells the editor.
     */
    public void setDriveState(DriveState state) {
        driveState.setValue(state);
        inviteEvents.setValue(state);
    }
}

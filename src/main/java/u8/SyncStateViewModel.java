package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.interfaces.IProject;

/**
 * Whether the older editor's project is in step with the user's account; refreshed when the user changes.
 */
public class SyncStateViewModel extends ViewModel {
    public boolean synced;
    public final MutableLiveData<Boolean> state = new MutableLiveData<>();

    /**
     * Publishes the state again; when the project has unsaved changes it is not in step, whatever was set.
     */
    public void refresh(boolean notify) {
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        boolean inStep = synced && (project == null || !project.hasUnsavedChanges());
        if (notify) {
            state.postValue(inStep);
        }
    }
}

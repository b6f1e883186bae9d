package u8;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;

/**
 * Whether the project of the older editor com.evnenor.core.activities.MainActivity is being exported (compressed
 * to a video): worked out again from the project on each refresh; the editor blocks touches meanwhile.
 */
public class ExportViewModel extends ViewModel implements ExportState {
    private final MutableLiveData<Boolean> exportStatus = new MutableLiveData<>(false);

    @Override
    public LiveData<Boolean> getExportStatus() {
        return exportStatus;
    }

    @Override
    public void refreshState() {
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        exportStatus.postValue(project instanceof Project && ((Project) project).isCompressing());
    }
}

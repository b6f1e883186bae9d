package u8;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.interfaces.IProject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import u6.ProjectPaths;

/**
 * Saves the project of the older editor com.evnenor.core.activities.MainActivity on a background thread and
 * tells the editor how it went: progress, the folder it went to, errors, and when it finished (true when the
 * editor should close after it).
 */
public class ProjectSaveViewModel extends ViewModel {
    public final ErrorReporter errorReporter = new ErrorReporter();
    public final MutableLiveData<ErrorData> errors = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finished = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> cancelled = new MutableLiveData<>();
    public final MutableLiveData<String> location = new MutableLiveData<>();
    public final MutableLiveData<String> recovery = new MutableLiveData<>();
    public final Storage storage = new Storage();
    public Project project;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ProjectSaveViewModel() {
        IProject current = ActivityInterfaceProvider.getInstance().getProject();
        project = current instanceof Project ? (Project) current : null;
    }

    /**
     * The temporary folder the project of this name is prepared in before it goes to the collection.
     */
    public File getTempDirectory(String projectName) {
        return ProjectPaths.getTempFile(projectName != null ? projectName : "");
    }

    /**
     * Saves the project; with a copy name it is saved under that name. When keepOpen is false the editor is
     * told to close once the save finished.
     */
    public void save(boolean keepOpen, String copyName) {
        Project target = project;
        if (target == null) {
            ErrorData errorData = new ErrorData(KnownError.TryOpeningProjectFromRecovery);
            errorReporter.report(errorData);
            errors.postValue(errorData);
            return;
        }
        storage.busy = true;
        progress.postValue(0);
        executor.execute(() -> {
            try {
                if (copyName != null) {
                    target.setName(copyName);
                }
                target.save();
                location.postValue(ProjectPaths.savePath);
                finished.postValue(!keepOpen);
            } finally {
                storage.busy = false;
            }
        });
    }

    @Override
    public void onCleared() {
        executor.shutdown();
    }

    /**
     * The storage the project is saved to: busy while a save runs.
     */
    public static class Storage {
        volatile boolean busy;

        public boolean isBusy() {
            return busy;
        }

        public boolean exists(File file) {
            return file != null && file.exists();
        }
    }
}

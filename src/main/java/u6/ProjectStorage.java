package u6;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.core.Slide;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.projectsave.modelsave.ProjectAutosaveService;

import r6.ComponentProvider;
import vc.SyncComponent;

/**
 * Where the project of the older editor com.evnenor.core.activities.MainActivity is kept while it is open: its
 * working (recovery) folder, the task that opens it, and the parts other classes attach to. One per process;
 * released when the editor finishes.
 */
public final class ProjectStorage {
    private static ProjectStorage instance;

    private String recoveryPath;
    private final OpenTaskHolder openTask = new OpenTaskHolder();
    private final SyncComponent syncComponent = new SyncComponent();
    private final ComponentProvider componentProvider = () -> syncComponent;

    private ProjectStorage() {
    }

    public static synchronized ProjectStorage getInstance() {
        if (instance == null) {
            instance = new ProjectStorage();
        }
        return instance;
    }

    /**
     * The working folder of the open project, or null for a new project that was never saved.
     */
    public String getRecoveryPath() {
        return recoveryPath;
    }

    public void setRecoveryPath(String recoveryPath) {
        this.recoveryPath = recoveryPath;
    }

    public boolean isOpening() {
        return openTask.isRunning();
    }

    public OpenTaskHolder getOpenTask() {
        return openTask;
    }

    public ComponentProvider getComponentProvider() {
        return componentProvider;
    }

    /**
     * Saves the open project to its working folder at once.
     */
    public void saveState() {
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        if (project != null && recoveryPath != null) {
            ProjectAutosaveService.getInstance().saveNow(project);
        }
    }

    /**
     * Schedules a save of the project that holds the given slide, so the slide's latest state is kept.
     */
    public void backup(Slide slide) {
        IProject project = ActivityInterfaceProvider.getInstance().getProject();
        if (slide != null && project instanceof Project && recoveryPath != null) {
            ProjectAutosaveService.getInstance().scheduleAutosave((Project) project);
        }
    }

    /**
     * Forgets the open project: a running open is cancelled and the next editor starts afresh.
     */
    public void release() {
        r7.Cancellable current = openTask.task.current;
        if (current != null) {
            current.cancel();
            openTask.task.current = null;
        }
        syncComponent.clear();
        recoveryPath = null;
        synchronized (ProjectStorage.class) {
            instance = null;
        }
    }
}

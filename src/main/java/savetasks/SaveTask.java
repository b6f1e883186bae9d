package savetasks;

import com.weltaren.common.ExplainApplication;
import com.evnenor.core.interfaces.ISaveProjectListener;
import com.evnenor.projectsave.ProjectUserSaver;
import com.evnenor.projectsave.modelsave.ProjectModelSaveService;
import com.evnenor.utility.Filesystem;
import com.evnenor.utility.LambdaP;
import com.evnenor.utility.ThreadUtility;

import java.io.File;

/**
 * A user save of a project saver: the project's model is written into root by the model save
 * service; when that ends the saver is no longer saving and the listener is told the outcome on the
 * main thread, the saved project folder as its item when the model is on disk.
 */
public final class SaveTask implements LambdaP<ProjectModelSaveService.ResultCode>
{
    private final ISaveProjectListener listener;
    private final ProjectUserSaver saver;
    private final File root;

    public SaveTask(ISaveProjectListener listener, ProjectUserSaver saver, File root)
    {
        this.listener = listener;
        this.saver = saver;
        this.root = root;
    }

    public void execute()
    {
        ProjectModelSaveService.Companion.getInstance().saveProject(saver.project, root, this);
    }

    /**
     * Told on the save thread; the outcome is passed on on the main thread, where the saver's
     * listeners (save-needed state, view-model events) run.
     */
    @Override
    public void invoke(ProjectModelSaveService.ResultCode result)
    {
        ThreadUtility.runOnMainThread(() -> report(result));
    }

    private void report(ProjectModelSaveService.ResultCode result)
    {
        saver.saving = false;
        switch (result)
        {
            case AllSaved:
            case NoThingSaved:
                Filesystem.IItem item = ExplainApplication.getInstance().getFilesystem().resolveItem(root.getAbsolutePath());
                listener.onItemSaved(item);
                break;
            case Cancel:
                listener.onSaveCancelled();
                break;
            default:
                listener.onSaveFailed();
                break;
        }
    }
}

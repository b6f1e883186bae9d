package callbacks;

import com.evnenor.PDFExporter.RenderStateListener;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.projectsave.modelsave.ProjectModelSaveService;
import com.evnenor.utility.CrashlyticsUtility;
import com.evnenor.utility.LambdaP;
import com.evnenor.utility.ThreadUtility;

/**
 * Kind 1: the project's zip export has failed; the error is logged and the "preparing" dialog is
 * dismissed on the main thread. Kind 10: the project has been saved before a PDF export; the
 * render state listener starts drawing the pages.
 */
public final class ProjectExportCallback<T> implements LambdaP<T>
{
    private final Object target;
    private final int kind;

    public ProjectExportCallback(IProgressDialog dialog, int kind)
    {
        this.target = dialog;
        this.kind = kind;
    }

    public ProjectExportCallback(RenderStateListener listener, int kind)
    {
        this.target = listener;
        this.kind = kind;
    }

    @Override
    public void invoke(T value)
    {
        switch (kind) {
            case 1:
                CrashlyticsUtility.logException((Exception) value);
                ThreadUtility.runOnMainThread(((IProgressDialog) target)::dismiss);
                break;
            case 10:
                ((RenderStateListener) target).onProjectSaved((ProjectModelSaveService.ResultCode) value);
                break;
            default:
                throw new IllegalStateException("no export callback of kind " + kind);
        }
    }
}

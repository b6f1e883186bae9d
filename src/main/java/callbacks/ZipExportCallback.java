package callbacks;

import com.evnenor.cloudservices.projectExporter.ProjectExporter;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.utility.LambdaP;
import com.evnenor.utility.ThreadUtility;

import kotlin.Unit;

/**
 * Kind 2: the project's zip export has ended; on the main thread the "preparing" dialog is
 * dismissed and the exporter is handed its output file.
 */
public final class ZipExportCallback implements LambdaP<Unit>
{
    private final ProjectExporter exporter;
    private final IProgressDialog dialog;
    private final String name;
    private final int kind;

    public ZipExportCallback(ProjectExporter exporter, IProgressDialog dialog, String name, int kind)
    {
        this.exporter = exporter;
        this.dialog = dialog;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public void invoke(Unit p)
    {
        if (kind != 2) {
            throw new IllegalStateException("no zip export callback of kind " + kind);
        }
        ThreadUtility.runOnMainThread(() -> {
            dialog.dismiss();
            exporter.onProjectExported(exporter.outputFile);
        });
    }
}

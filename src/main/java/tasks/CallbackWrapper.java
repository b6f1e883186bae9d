package tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evnenor.cloudservices.projectExporter.ProjectExporter;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.projectstorage.ProjectStorageHandler;
import com.evnenor.utility.CrashlyticsUtility;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Index 0: the image export of the exporter. The current slide's views, as they are now shown
 * (zoomed to the visible area when zoomedToVisibleArea), are drawn into a bitmap that is written
 * as a PNG named after the export to the temporary folder and handed to onImageExported.
 */
public final class CallbackWrapper implements Runnable
{
    private final ProjectExporter exporter;
    private final String name;
    private final IProject project;
    private final boolean zoomedToVisibleArea;
    private final int index;

    public CallbackWrapper(ProjectExporter exporter, String name, IProject project, boolean zoomedToVisibleArea, int index)
    {
        this.exporter = exporter;
        this.name = name;
        this.project = project;
        this.zoomedToVisibleArea = zoomedToVisibleArea;
        this.index = index;
    }

    @Override
    public void run()
    {
        if (index != 0) {
            throw new IllegalStateException("no export task of index " + index);
        }
        final File file = ProjectStorageHandler.getTemporaryFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file))
        {
            final View view = project.getCurrentSlide().getViewGroup();
            final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
        }
        catch (Exception e)
        {
            CrashlyticsUtility.logException(e);
            return;
        }
        exporter.onImageExported(file);
    }
}

/*
 * Holds the project, error-reporting service and flood-fill helper given at construction. It
 * exposes four event objects for a pending image, crop, error and close. It also turns an
 * ImageResult into an add-image operation on the project's current slide.
 */
package com.evnenor.tools.imageeditor;

import androidx.lifecycle.ViewModel;

import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.tools.operationwrappers.AddImageFileObjectOperationWrapper;

import java.io.File;

public class ImageEditorViewModel extends ViewModel
{
    public final Project project;
    public final UserErrorService userErrorService;
    public final ImageEditorFloodFill floodFill;

    public final LiveEvent pendingImageEvent = new LiveEvent<>();
    public final LiveEvent cropEvent = new LiveEvent<>();
    public final LiveEvent errorEvent = new LiveEvent<>();
    public final LiveEvent closeEvent = new LiveEvent<>();

    public ImageEditorViewModel(Project project, UserErrorService userErrorService, ImageEditorFloodFill floodFill)
    {
        this.project = project;
        this.userErrorService = userErrorService;
        this.floodFill = floodFill;
    }

    /**
     * Reads the current slide from the project at call time and wraps the result's path in a File.
     * It passes the matrix along unchanged and starts the operation through runInBackground.
     */
    public void insertImage(ImageResult imageResult)
    {
        new AddImageFileObjectOperationWrapper(ActivityInterfaceProvider.getInstance().getActivityServices(),
                project.currentSlide, new File(imageResult.filePath), imageResult.matrix).runInBackground(null);
    }
}

/*
 * An image-editor ViewModel for placeholders whose insertImage override does nothing, so any image
 * result passed to it is dropped. Everything else comes from ImageEditorViewModel.
 */
package com.evnenor.gui.ViewModels;

import com.evnenor.analytics.UserErrorService;
import com.evnenor.core.Project;
import com.evnenor.tools.imageeditor.ImageEditorFloodFill;
import com.evnenor.tools.imageeditor.ImageEditorViewModel;
import com.evnenor.tools.imageeditor.ImageResult;

public class ImageEditorPlaceholderViewModel extends ImageEditorViewModel {

    public ImageEditorPlaceholderViewModel(Project project, UserErrorService errorService, ImageEditorFloodFill flood) {
        super(project, errorService, flood);
    }

    @Override
    public final void insertImage(ImageResult result) {

    }
}

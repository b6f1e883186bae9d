/*
 * Holds the observable state for an image editing screen and starts image exports from the host's
 * drawing session. saveAndPublish runs startExport and then emits the file on fileData.
 * publishImage hands an alert to the injected AlertHandler before emitting it on imageData.
 */
package com.evnenor.gui.ViewModels;

import alerts.Alert;
import alerts.AlertHandler;

import export.ImageSaveTask;

import images.ImageFile;

import android.arch.lifecycle.LiveData;

import arch.ViewModelBase;

import app.App;
import app.ProjectController;

import com.evnenor.gui.activities.LiveEvent;

import java.io.File;

import hosting.Host;

public class ImageEditorViewModel extends ViewModelBase
{
    public final Host host;
    public AlertHandler resultHandler;
    public LiveEvent<Alert> imageData = new LiveEvent<>();
    public LiveEvent<ImageFile> fileData = new LiveEvent<>();
    public LiveEvent<Boolean> loadingState = new LiveEvent<>();

    public ImageEditorViewModel(Host host, AlertHandler resultHandler)
    {
        super();
        this.host = host;
        this.resultHandler = resultHandler;
    }

    public LiveEvent<Alert> getImageData()
    {
        return imageData;
    }

    public LiveData<ImageFile> getFileData()
    {
        return fileData;
    }

    /**
     * Emits true on loadingState; nothing else in this class writes it.
     */
    public void signalDone()
    {
        loadingState.setValue(true);
    }

    public void saveAndPublish(ImageFile info)
    {
        startExport(info);
        fileData.setValue(info);
    }

    /**
     * Requires the host to be a ProjectController, because the export reads its session; the
     * target File is built from fileParams.path and the format from fileParams.type.
     */
    public void startExport(ImageFile fileParams)
    {
        ImageSaveTask task = new ImageSaveTask(
                App.getInstance().getActivity(),
                ((ProjectController) host).session
                , new File(fileParams.path),
                true,
                fileParams.type
        );
        task.execute();
    }

    public void publishImage(Alert file)
    {
        resultHandler.handle(file);
        imageData.setValue(file);
    }
}

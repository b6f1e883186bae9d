/*
 * Bundles the Drive file to download with its success, progress and failure callbacks. Any of
 * these callbacks may be null, because the task checks each one before calling it. LoadFileTask
 * rebuilds one of these with cancel-aware wrappers around the caller's callbacks before starting
 * the download.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;

public class LoadFileParams implements ILoadParams {

    public final IGDriveFileObject file;
    public final LoadFileTask.ILoadSuccessCallback successCallback;
    public final LoadFileTask.IProgressCallback progressCallback;
    public final LoadFileTask.ILoadFailCallback failCallback;

    public LoadFileParams(IGDriveFileObject file,
                          LoadFileTask.ILoadSuccessCallback successCallback,
                          LoadFileTask.IProgressCallback progressCallback,
                          LoadFileTask.ILoadFailCallback failCallback) {
        this.file = file;
        this.successCallback = successCallback;
        this.progressCallback = progressCallback;
        this.failCallback = failCallback;
    }

    public LoadFileTask.ILoadFailCallback getFailCallback() {
        return failCallback;
    }

    public IGDriveFileObject getFile() {
        return file;
    }

    public LoadFileTask.IProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public LoadFileTask.ILoadSuccessCallback getSuccessCallback() {
        return successCallback;
    }
}

/*
 * Downloads one Drive file to its local path and reports success, progress and failure through the
 * callbacks in LoadFileParams. doLoad wraps those callbacks so each is dropped after cancel.
 * startDownload then clears the old local copy, makes sure the parent directory exists and starts
 * the download, exporting Google documents as PDF. The adapter turns the download manager's
 * callbacks into the task's own callback types. The id of the running download is kept so that
 * cancel can stop it.
 */
package com.evnenor.cloudservices.dirLoaders.gdrive;

import com.evnenor.cloudservices.CloudServiceUtility;
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject;
import com.evnenor.cloudservices.googledrive.GoogleDriveDownloadManager;
import com.evnenor.sources.interfaces.IDownloadCallback;
import com.weltaren.common.storage.fileutils.FileNameUtilityKt;
import com.weltaren.common.storage.fileutils.FileOperationsKt;

import java.io.File;
import java.util.UUID;

public class LoadFileTask extends BaseLoadTask<LoadFileParams> {

    public interface ILoadSuccessCallback {
        void onSuccess(File downloadedFile);
    }

    public interface ILoadFailCallback {
        void onFail(String message);
    }

    public interface IProgressCallback {
        void onProgress(int progress);
    }

    public final GoogleDriveDownloadManager downloadManager = new GoogleDriveDownloadManager();
    /**
     * Set by startDownload and read by cancel; it stays null until a download starts, so a cancel
     * before then only sets the flag.
     */
    public UUID downloadId;

    @Override
    public void cancel() {
        // The flag is set first, so callbacks that arrive while the download is being canceled are
        // already suppressed.
        super.cancel();
        if (downloadId != null) {
            downloadManager.cancelDownload(downloadId);
        }
    }

    /**
     * Returns the directory, creating any missing ancestors; returns null when the path is null or
     * mkdirs fails.
     */
    public final File ensureDirectory(String path) {
        if (path != null) {
            final File file = new File(path);
            if (file.exists()) {
                return file;
            } else {
                return file.mkdirs() ? file : null;
            }
        }
        return null;
    }

    @Override
    public void doLoad(LoadFileParams params) {
        // Wrap the callbacks so they are skipped once the task is canceled
        startDownload(new LoadFileParams(
                params.getFile(),
                (downloadedFile) -> notifySuccess(params, downloadedFile),
                (progress) -> notifyProgress(params, progress),
                (message) -> notifyFail(params, message)));
    }

    public final void notifySuccess(LoadFileParams params, File downloadedFile) {
        runIfNotCanceled(() -> {
            if (params.getSuccessCallback() != null) {
                params.getSuccessCallback().onSuccess(downloadedFile);
            }
        });
    }

    public final void notifyProgress(LoadFileParams params, int progress) {
        runIfNotCanceled(() -> {
            if (params.getProgressCallback() != null) {
                params.getProgressCallback().onProgress(progress);
            }
        });
    }

    public final void notifyFail(LoadFileParams params, String message) {
        runIfNotCanceled(() -> {
            if (params.getFailCallback() != null) {
                params.getFailCallback().onFail(message);
            }
        });
    }

    public final void startDownload(LoadFileParams params) {
        final IGDriveFileObject target = params.getFile();
        // getLocalPath must not be null, or the File constructor throws.
        final File targetFile = new File(target.getLocalPath());
        // Removes any earlier copy at the target path and the directory at its
        // toBrowsableLocationPath form, so the new download does not mix with stale content.
        FileOperationsKt.deleteRecursively(targetFile);
        File browsableLocationDir = new File(FileNameUtilityKt.toBrowsableLocationPath(targetFile.getAbsolutePath()));
        FileOperationsKt.deleteRecursively(browsableLocationDir);
        // Creates the missing parent chain before the download writes into it.
        if (!targetFile.getParentFile().exists()) {
            ensureDirectory(targetFile.getParent());
        }

        final DownloadCallbackAdapter downloadCallback = new DownloadCallbackAdapter(
                params.getSuccessCallback(),
                params.getFailCallback(),
                params.getProgressCallback());

        // Google documents are fetched as PDF
        if (CloudServiceUtility.isGoogleDocument(target.getResourceType())) {
            // The export route takes a MIME type; other files are downloaded as stored.
            downloadId = downloadManager.downloadFileInFolder(params.getFile().getId(), "application/pdf", targetFile, downloadCallback);
        } else {
            downloadId = downloadManager.downloadFile(params.getFile().getId(), targetFile, downloadCallback);
        }
    }

    /**
     * Forwards each download event to the matching task callback and skips null ones; here those
     * callbacks are the cancel-aware wrappers built in doLoad.
     */
    public static class DownloadCallbackAdapter implements IDownloadCallback {

        public final ILoadSuccessCallback successCallback;
        public final ILoadFailCallback failCallback;
        public final IProgressCallback progressCallback;

        public DownloadCallbackAdapter(ILoadSuccessCallback successCallback, ILoadFailCallback failCallback, IProgressCallback progressCallback) {
            this.successCallback = successCallback;
            this.failCallback = failCallback;
            this.progressCallback = progressCallback;
        }

        @Override
        public void onDownloadFail(String message) {
            if(failCallback != null) {
                failCallback.onFail(message);
            }
        }
        @Override
        public void onDownloadSuccess(File downloadedFile) {
            if(successCallback != null) {
                successCallback.onSuccess(downloadedFile);
            }
        }
        @Override
        public void onProgress(int progress) {
            if(progressCallback != null) {
                progressCallback.onProgress(progress);
            }
        }
    }
}

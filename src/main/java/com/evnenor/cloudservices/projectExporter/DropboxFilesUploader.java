/*
 * Uploads a local file to Dropbox through a shared DropboxClient and passes progress, completion
 * and failure to two listeners, one of which is optional. exportProject, or uploadFromPath through
 * it, records the export type, reports it to analytics, stores the progress listener and calls
 * startUpload. startUpload hands the file and the fixed upload parameters to the client.
 * onSourceUpdated starts authentication, and a successful result runs startUpload again with the
 * file from the last attempt. Each finished upload clears the progress listener, so the next
 * export must pass a new one.
 */
package com.evnenor.cloudservices.projectExporter;

import com.evnenor.analytics.AnalyticsExportTypes;
import com.evnenor.analytics.AnalyticsUtility;
import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.cloudservices.dropbox.IOnUploadToDropboxListener;
import com.evnenor.sources.AuthenticationResultObject;
import com.evnenor.sources.dropbox.DropboxClient;
import com.evnenor.sources.dropbox.upload.DropboxUploadFileParams;
import com.evnenor.sources.interfaces.IAuthenticationCallback;
import com.evnenor.sources.interfaces.ISourceCallback;
import com.evnenor.sources.interfaces.IUploadCallback;

import java.io.File;

public class DropboxFilesUploader implements IDropboxFilesUploader, ISourceCallback, IAuthenticationCallback {

    public final DropboxUploadFileParams uploadParams;

    public File uploadFile;
    public IOnUploadToDropboxListener uploadListener;

    public final DropboxClient client;
    public AnalyticsExportTypes exportType;
    public IDropboxProgressListener progressListener;

    public DropboxFilesUploader(DropboxUploadFileParams uploadParams) {
        this.uploadParams = uploadParams;
        this.client = DropboxClient.obtainInstance(this);
    }

    @Override
    public void onSourceUpdated() {
        client.authenticate(null, null, this);
    }

    public void uploadFromPath(String path, IDropboxProgressListener progressListener) {
        exportProject(new File(path), progressListener);
    }

    @Override
    public void onAuthenticationResult(AuthenticationResultObject obj) {
        // uploadFile is set only by startUpload, and only when uploadParams is non-null, so before
        // any such call this passes null.
        startUpload(uploadFile);
    }

    public final void exportProject(File file, IDropboxProgressListener progressListener) {
        exportType = AnalyticsExportTypes.EXPORT_PROJECT;
        // Analytics is notified here, before the upload begins, and again from onUploadSuccess.
        AnalyticsUtility.getInstance().notifyExportCompleted(exportType);
        // Must be assigned before startUpload, which calls onStarted on it straight away.
        this.progressListener = progressListener;
        startUpload(file);
    }

    @Override
    public void onAuthenticationError(String error) {
    }

    public void setUploadListener(IOnUploadToDropboxListener clientDropboxUploaderListener) {
        this.uploadListener = clientDropboxUploaderListener;
    }

    public final void startUpload(final File file) {
        // With null upload parameters nothing happens: no listener is called and uploadFile keeps
        // its old value.
        if (uploadParams != null) {
            this.uploadFile = file;
            if (progressListener != null) {
                progressListener.onStarted();
            }
            client.upload(file, uploadParams, new IUploadCallback() {

                @Override
                public void onUploadFail(String error) {
                    if (progressListener != null) {
                        progressListener.onFinished();
                    }
                    // Cleared after each outcome, so later progress callbacks for this upload are
                    // ignored.
                    progressListener = null;
                    // The client is released only on failure; a successful upload keeps it.
                    client.release();
                    // uploadListener is used here without a null check, so setUploadListener must
                    // be called before an upload that can fail.
                    uploadListener.onUploadError(new ErrorData(KnownError.SourceUploadFailed, null, null, "", "Dropbox: " + error));
                }

                @Override
                public void onProgress(int percents) {
                    if (progressListener != null) {
                        progressListener.onProgressChanged(percents);
                    }
                }

                @Override
                public void onUploadSuccess() {
                    if (progressListener != null) {
                        progressListener.onFinished();
                    }
                    progressListener = null;
                    if (uploadListener != null) {
                        uploadListener.onUploadFinished();
                    }
                    // exportType is set only by exportProject, so it is null for uploads that did
                    // not start there.
                    AnalyticsUtility.getInstance().notifyExportStarted("Dropbox", exportType);
                }
            });
        }
    }

}

/*
 * Downloads a file into a randomly named file in the sources cache, using the current user's
 * access token, and then unpacks it into a given destination. When the base download reports
 * success, the zip is extracted and deleted, and the output file is pointed at the unpacked
 * destination. An unzip failure is returned as the error string.
 */
package com.evnenor.portal.download;

import text.TextBuilders;

import files.FileUtils;

import com.evnenor.portal.DiscoverServerManager;
import com.evnenor.portal.DiscoverUserManager;
import com.evnenor.utility.ZipUtility;

import tasks.DownloadTask;

import java.io.File;
import java.util.UUID;

import downloads.DownloadRequest;

import storage.StoragePaths;
import storage.ZipFiles;

public class UnzippingDownloadTask extends DownloadTask {
    private final File mUnzippedDestination;

    public UnzippingDownloadTask(File mUnzippedDestination, DownloadRequest request, DownloadTask.Listener listener) {
        // The temporary path is the SourcesCache directory plus a random UUID, for example
        // .../EvneNor/LocalStorage/SourcesCache/<uuid> with '/' as separator, so separate
        // downloads get separate files. The access token is read once, at construction.
        super(new File(StoragePaths.getDirectory(TextBuilders.newBuilder("EvneNor/LocalStorage").append(File.separator).append("SourcesCache").toString()).getPath() + File.separator + UUID.randomUUID().toString()), request, listener, DiscoverUserManager.getWebTokens().getAccessToken());
        this.mUnzippedDestination = mUnzippedDestination;
    }

    @Override
    public void deleteLeftovers() {
        super.deleteLeftovers();
        // mOutputFile is the downloaded zip until a successful unzip replaces it with the
        // destination, so this deletes whichever it points to at that moment.
        FileUtils.delete(this.mOutputFile);
    }

    @Override
    public boolean getShouldTrustAll() {
        // Trust-all applies if either the base task or the server manager asks for it.
        return super.getShouldTrustAll() || DiscoverServerManager.GetShouldTrustAll();
    }

    @Override
    public String doInBackground(String... strArr) {
        String doInBackground = super.doInBackground(strArr);
        // A null result from the base download is treated as success; any other value is returned
        // unchanged.
        if (doInBackground == null) {
            ZipUtility.ZipStatus status = ZipFiles.unzip(this.mOutputFile.getPath(), this.mUnzippedDestination);
            if (status == ZipUtility.ZipStatus.UnzipOk) {
                FileUtils.delete(this.mOutputFile);
                this.mOutputFile = this.mUnzippedDestination;
            } else {
                // The status name becomes the error result, and mOutputFile still points at the
                // zip.
                return status.name();
            }
        }
        return doInBackground;
    }
}

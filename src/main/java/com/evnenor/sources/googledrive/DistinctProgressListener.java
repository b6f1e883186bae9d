/*
 * Forwards a download's progress to an optional callback as a whole percentage, only when it
 * differs from the last value. lastProgress starts at zero, so an initial 0% is not reported.
 */
package com.evnenor.sources.googledrive;

import com.evnenor.sources.interfaces.IProgressCallback;
import com.google.api.client.googleapis.media.MediaHttpDownloader;
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener;

/**
 * Reports download progress only when the whole percentage changes.
 */
class DistinctProgressListener implements MediaHttpDownloaderProgressListener {
    public int lastProgress;
    public IProgressCallback progressCallback;

    @Override
    public void progressChanged(MediaHttpDownloader downloader) {
        // Truncates the 0 to 1 fraction, so 0.479 gives 47.
        int currentProgress = (int) (downloader.getProgress() * 100);
        if (currentProgress != lastProgress) {
            lastProgress = currentProgress;
            IProgressCallback callback = progressCallback;
            if (callback != null) {
                callback.onProgress(currentProgress);
            }
        }
    }
}

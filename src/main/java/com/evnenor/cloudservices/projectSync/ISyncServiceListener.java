/*
 * Receives progress and state events from a sync service. ProgressInfo carries per-file progress
 * as a mutable file name, percent and remaining count.
 */
package com.evnenor.cloudservices.projectSync;

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject;

public interface ISyncServiceListener {

    class ProgressInfo {

        public String fileName;
        public int percent;
        public int remaining;

        public ProgressInfo(String fileName, int percent, int remaining) {
            this.fileName = fileName;
            this.percent = percent;
            this.remaining = remaining;
        }

        public String getFileName() {
            return fileName;
        }

        public int getPercent() {
            return percent;
        }

        public int getRemaining() {
            return remaining;
        }


        @Override
        public boolean equals(Object obj) {
            boolean ret = (this == obj);
            if (!ret && obj instanceof ProgressInfo) {
                ProgressInfo key = (ProgressInfo) obj;
                ret = (this.percent == key.percent &&
                        this.fileName.equals(key.fileName) &&
                        this.remaining == key.remaining);
            }
            return ret;
        }
    }

    void onStarted();

    void onFolderSynced(FolderObject folderObject);

    void onProgress(ProgressInfo progressInfo);

    void onError(String fileName, String error);

    void onReset();

    void onPaused();
}

/*
 * Immutable downloader state that reports a running download, using the progress value given at
 * construction and an empty message string.
 */
package com.evnenor.gui.activities;

public class WorkingDownloaderState implements IDownloaderState {

    public final int progress;

    public WorkingDownloaderState(int progress) {
        this.progress = progress;
    }

    @Override
    public boolean isError() {
        return true;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public boolean isMessageEmpty() {
        return false;
    }

    @Override
    public int getProgress() {
        return progress;
    }

    @Override
    public boolean isRunning() {
        return true;
    }
}

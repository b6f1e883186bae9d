package com.evnenor.utility.files;

/**
 * A loader thread that keeps the listener it was created with, so a load that is already running
 * still reports to it after the loader's own listener has been cleared.
 */
public abstract class ThreadRequest extends Thread {
    private final LocalFilesListLoader.OnLocalFileListUpdatedListener listener;

    public ThreadRequest(LocalFilesListLoader.OnLocalFileListUpdatedListener listener) {
        this.listener = listener;
    }

    public LocalFilesListLoader.OnLocalFileListUpdatedListener getListener() {
        return listener;
    }
}

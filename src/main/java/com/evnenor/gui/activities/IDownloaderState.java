package com.evnenor.gui.activities;

/**
 * Interface for common downloader state properties.
 */

public interface IDownloaderState {
    /**
     * @return true if is error
     */
    boolean isError();

    /**
     * Text shown for this state; implementations may return an empty string rather than null.
     */
    String getMessage();

    boolean isMessageEmpty();

    /**
     * Progress for load
     * @return progress number
     */
    int getProgress();

    /**
     * True while a download is still in progress.
     */
    boolean isRunning();
}

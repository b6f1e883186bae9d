/*
 * Final downloader state: it always reports an error, never running and progress 0, so
 * onDownloaderStateChanged always takes its reporting path for it.
 */
package com.evnenor.gui.activities;

/**
 * Final state of a download, optionally carrying an error message.
 */
public class FinishedDownloaderState implements IDownloaderState {

    public final String errorMessage;

    public FinishedDownloaderState(String errorMessage) {
        this.errorMessage = errorMessage;

    }

    @Override
    public boolean isError() {
        return true;
    }


    @Override
    public boolean isRunning() {
        return false;
    }


    @Override
    public String getMessage() {
        // Null becomes an empty string, while isMessageEmpty tells a null message apart from an
        // explicit empty one.
        return errorMessage == null ? "" : errorMessage;
    }

    @Override
    public boolean isMessageEmpty() {
        return errorMessage == null;
    }

    @Override
    public int getProgress() {

        return 0;
    }

}

package com.evnenor.gui.activities;

/**
 * State when no download is going on: not an error and not running, so the activity only dismisses
 * its download progress dialog.
 */
public class NeutralDownloaderState implements IDownloaderState {

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public String getMessage() {
        return "";
    }

    @Override
    public boolean isMessageEmpty() {
        return true;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public boolean isRunning() {
        return false;
    }
}

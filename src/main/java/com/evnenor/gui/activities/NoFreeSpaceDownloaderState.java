/*
 * Fixed downloader state for running out of space: always an error, never running, progress 0,
 * with an optional message.
 */
package com.evnenor.gui.activities;

public class NoFreeSpaceDownloaderState implements IDownloaderState {

    public final String message;

    public NoFreeSpaceDownloaderState(String message){
        this.message = message;
    }

    @Override
    public boolean isError() {
        return true;
    }

    @Override
    public String getMessage() {
        // Only a null message counts as empty; getMessage turns it into an empty string.
        if (message == null) {
            return "";
        }
        return message;
    }

    @Override
    public boolean isMessageEmpty() {
        return message == null;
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

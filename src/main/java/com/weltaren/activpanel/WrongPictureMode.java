package com.weltaren.activpanel;

/**
 * Custom exception for picture mode.
 */
public class WrongPictureMode extends Exception {

    /**
     * The message is passed unchanged to Exception and is what getMessage returns.
     */
    public WrongPictureMode(String message) {
        super(message);
    }
}

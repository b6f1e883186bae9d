package com.weltaren.activpanel;

/**
 * Interface to define the firmware update callback.
 *
 */
public interface IUpdateCallback {

    /**
     * Notify that firmware has been updated.
     */
    void complete();

    /**
     * @param fraction progress.
     */
    void progress(int fraction);

    /**
     * @param error error.
     */
    void error(Exception error);
}

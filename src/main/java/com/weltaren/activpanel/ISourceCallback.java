package com.weltaren.activpanel;

/**
 * Interface to define the source callbacks.
 *
 */
public interface ISourceCallback {

    /**
     * Notify that a video signal has been lost on a specific Source.
     *
     * @param source Video source reporting the signal change.
     */
    void onSourceSignalChanged(String source);

    /**
     * Notify that a video signal has been changed and the source is about to be changed.
     *
     * @param source Video source reporting the signal change.
     */
    void onSourceSelectComplete(String source);

    /**
     * Notify that an input cable has been plugged.
     *
     * @param source that has been plugged
     */
    void onSourcePlugIn(String source);

    /**
     * Notify that an input cable has been unplugged.
     *
     * @param source that has been unplugged
     */
    void onSourcePlugOut(String source);
}

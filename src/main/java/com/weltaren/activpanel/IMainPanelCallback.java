package com.weltaren.activpanel;

/**
 * Interface to define the Main Panel Event callback.
 *
 */
public interface IMainPanelCallback {

    /**
     * Notify that a Main Panel event has changed.
     *
     * @param pannelEvent Text describing a Main Panel event.
     */
    void getEventDescribes(String pannelEvent);
}

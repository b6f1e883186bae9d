package com.weltaren.activpanel.panelcontrol;

/**
 * Callback interface for handling asynchronous panel responses.
 */
public interface IPanelCallback {
    /**
     * Handle a response the panel sends asynchronously.
     * @param category - command category.
     * @param tag - response tag.
     * @param data - Data payload to be refined.
     * @param response - Panel response
     */
    void onCommandResponseReceived(int category, String tag, String data, byte[] response);

    /**
     * Handle an event the panel sends asynchronously.
     * @param type - event type.
     * @param result - event result.
     */
    void onEvent(int type, String result);
}

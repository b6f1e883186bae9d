package com.weltaren.activpanel;

/**
 * Provides access to main panel events
 *
 */
public final class MainPanel {

    private static final String TAG = "MainPanel";

    /**
     * Register system broadcast receiver
     *
     * @param callback  A callback to notify the application when a new event happened.
     * @return Return the listener id
     */
    public static int registerMainPanelEventListener(IMainPanelCallback callback) {
        // -1 signals no registration here, whereas the other register methods return 0.
        return -1;
    }

    /**
     * UnRegister system broadcast receiver
     *
     * @param id Returned id from registerMainPanelEventListener.
     */
    public static void unregisterMainPanelEventListener(final int id) {
    }
}

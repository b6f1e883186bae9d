package com.weltaren.activpanel.panelcontrol;

/**
 * Base of the panel modules; each subclass adds its own request methods and tag constants.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
abstract class APanelControl {

    // Has no state, so any subclass can be created freely.
    public APanelControl() {}

    /**
	 * Register callback interface for handling asynchronous panel responses.
	 * @param callback - IPanelCallback instance.
	 * @param unique - unique registration flag.
	 * @return true if successful, false otherwise.
	 */
	public boolean registerPanelCallback(final IPanelCallback callback, final boolean unique) {

		// Always false, so registration never reports success whatever the callback or unique
		// flag.
		return false;
	}

    /**
	 * Unregister previously registered callback.
	 * @param callback - IPanelCallback instance.
	 */
	public void unregisterPanelCallback(final IPanelCallback callback) {

    }
}

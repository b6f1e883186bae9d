package com.weltaren.activpanel;

import android.os.Bundle;

import java.io.IOException;

/**
 * Update panel module.
 **/
@SuppressWarnings("ALL")
public final class Update {
	/**
	 * Update module tag.
	 **/
	private static final String TAG = "Update";

    /**
     * Returns without doing anything, and never throws the declared IOException.
     */
    public static void updateScaler(String image, IUpdateCallback callback) throws IOException {

    }

    /**
     * Returns without doing anything, and never throws the declared IOException.
     */
    public static void updateBezel(String image, IUpdateCallback callback) throws IOException {

    }



	/**
	 * OTA update for panel.
	 * @param image - update image.
	 * @param bundle - not used.
	 * @param callback - not used.
	 */
	public static void otaUpdate(final String image, final Bundle bundle, final IUpdateCallback callback) {

	}
	
	
	
	/**
	 * Used to upgrade local panel.
	 * @param updatePkgPath USB update package path
	 * @param callback Current update process callback
	 */
	public static void upgradePanel(final String updatePkgPath, final IUpdateCallback callback){

	}

    /**
     * Cancel update.
     * @return true if the update was cancelled, false otherwise.
     */
    public static boolean cancelUpdate() {

		// Always false, so callers must treat the update as not cancelled.
		return false;
	}

    /**
     * Unregister update callback.
     */
    public static void unregisterUpdateCallback() {

    }

    /**
     * Config update process.
     * @param enable
     */
    public static void setRemoteUpdateEnableOrNot(boolean enable) {

    }

    /**
     * Is remore update enabled.
     * @return
     */
    public static boolean isRemoteUpdateEnable() {

        // Always false, whatever was last passed to setRemoteUpdateEnableOrNot.
        return false;
    }

    /**
     * Enable or disable local update.
     * @param enable
     */
    public static void setLocalUpdateEnableOrNot(boolean enable) {

    }

    /**
     * Is local update enable.
     * @return
     */
    public static boolean isLocalUpdateEnable() {

        // Always false, whatever was last passed to setLocalUpdateEnableOrNot.
        return false;
    }

    /**
     * Config update connection timeout.
     * @param timeout
     */
    public static void setUpdateConnectTimeOut(int timeout) {

    }

    /**
     * Config update connection low speed timeout.
     * @param timeout
     */
    public static void setUpdateLowSpeedTimeout(int timeout) {

    }

    /**
     * Config update connection retry delay.
     * @param delayed
     */
    public static void setUpdateRetryTimeDelayed(int delayed) {

    }

    /**
     * Config update connection retry count.
     * @param count
     */
    public static void setUpdateConnectRetryCount(int count) {

    }
}

package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;
import com.weltaren.activpanel.panelcontrol.command.entity.PowerStatus;

/**
 * Panel power state module.
 */
@SuppressWarnings("ALL")
public final class PanelPower extends APanelControl {

    /**
     * Power status tag.
     */
    public static final IResponse<PowerStatus> PanelPowerStatus = null;

    /**
     * Wake on LAN status tag.
     */
    public static final IResponse<Boolean> WOLStatus = null;

    /**
     * Enable the panel's Wake on LAN capability.
     *
     * @param enable WOL mode
     */
    public boolean setWOLStatus(final boolean enable) {

		// Every method here returns false, so false alone does not show whether the request
		// reached the panel.
		return false;
    }

    /**
     * Get wol status.
     */
    public boolean getWOLStatus() {

        return false;
    }

	/**
	 * Set panel power status.
	 * @param status to be defined by enumeration.
	 */
	public boolean setPowerStatus(final PowerStatus status){

		// Always false, whatever status is passed, including null.
		return false;
	}

    /**
     * Get panel power.
     */
    public boolean getPowerStatus() {

        return false;
    }

	/**
	 * Put panel into low power state.
	 */
	private boolean sleep(){

		// Private and not called from anywhere in this class.
		return false;
	}
}

package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;

/**
 * Information about panel.
 */
@SuppressWarnings("ALL")
public final class PanelInfo extends APanelControl {

    /**
     * Every tag constant in this class is null, so compare against them only by reference.
     */
    public static final IResponse<String> PanelSerialNumber = null;

    public static final IResponse<String> ModelName = null;

    public static final IResponse<String> ModelNumber = null;

    public static final IResponse<String> MCUFirmwareVersion = null;

    public static final IResponse<String> ScalerFirmwareVersion = null;

    public static final IResponse<String> RearUSBCFirmwareVersion = null;

    public static final IResponse<String> MCU2FirmwareVersion = null;

    public static final IResponse<String> FrontUSBCFirmwareVersion = null;

    public static final IResponse<String> TouchFirmwareVersion = null;

    public static final IResponse<String> TouchSerialNumber = null;

	/**
	 * Get current panel model; same request as getModelName.
	 *
	 */
	public boolean getModelNumber() {

		// Sends the same request as getModelName, so both give the same result.
		return getModelName();
	}

	/**
	 * Get current panel model name.
	 *
	 */
	public boolean getModelName() {

		// Every getter here returns false, so the value itself is never returned by these methods.
		return false;
	}

	/**
	 * Return MCU firmwareVersion.
	 *
	 */
	public boolean getMCUFirmwareVersion() {

		return false;
	}

	/**
	 * Return Panel scaler firmwareVersion.
	 *
	 */
	public boolean getScalerFirmwareVersion() {

		return false;
	}


	/**
	 * Return RearUSBCTypeB firmwareVersion.
	 *
	 */
	public boolean getRearUSBCFirmwareVersion(){
		return false;
	}


	/**
	 * Return MCU2 firmwareVersion.
	 *
	 */
	public boolean getMCU2FirmwareVersion() {

		return false;
	}

	/**
	 * Return front USB-C firmwareVersion.
	 *
	 */
	public boolean getFrontUSBCFirmwareVersion() {

		return false;
	}



	/**
	 * Return touchpanel firmwareVersion,
	 */
	public boolean getTouchFirmwareVersion() {

		return false;
	}
	
	/**
	 * Return touchpanel serial number.
	 */
	public boolean getTouchSerialNumber() {

		return false;
	}



	/**
	 * Get panel serial number.
	 *
	 */
	public boolean getPanelSerialNumber() {

		// Always false.
		return false;
	}
}

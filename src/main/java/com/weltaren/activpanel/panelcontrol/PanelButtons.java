package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;

/**
 * Panel buttons module.
 */
@SuppressWarnings("ALL")
public final class PanelButtons extends APanelControl {

    /**
     * Power button status tag.
     */
    public static final IResponse<Boolean> PowerButtonStatus = null;

    /**
     * Volume button status tag.
     */
    public static final IResponse<Boolean> VolumeButtonStatus = null;

    /**
     * Source button status tag.
     */
    public static final IResponse<Boolean> SourceButtonStatus = null;

    /**
     * Freeze button status tag.
     */
    public static final IResponse<Boolean> FreezeButtonStatus = null;

    /**
     * Flame button status tag.
     */
    public static final IResponse<Boolean> FlameButtonStatus = null;

    /**
     * Touch button status tag.
     */
	public static final IResponse<Boolean> TouchButtonStatus = null;

    /**
     * Set power button status.
     *
     * @param enable
     */
    public boolean setPowerButtonStatus(final boolean enable) {

		// Every method here returns false, so false alone does not show whether the request
		// reached the panel.
		return false;
    }

    /**
     * Get power button status.
     */
    public boolean getPowerButtonStatus() {

        // Button states are not returned here; the result is only true or false, and this always
        // gives false.
        return false;
    }

    /**
     * Set volume button status.
     *
     * @param enable
     */
    public boolean setVolumeButtonStatus(final boolean enable) {

		return false;
    }

    /**
     * Get volume button status.
     */
    public boolean getVolumeButtonStatus() {

        return false;
    }

    /**
     * Set source button status.
     *
     * @param enable
     */
    public boolean setSourceButtonStatus(final boolean enable) {

		return false;
    }

    /**
     * Get source button status.
     */
    public boolean getSourceButtonStatus() {

        return false;
    }

    /**
     * Set freeze button status.
     *
     * @param enable
     */
    public boolean setFreezeButtonStatus(final boolean enable) {

		return false;
    }

    /**
     * Get freeze button status.
     */
    public boolean getFreezeButtonStatus() {

        return false;
    }

    /**
     * Set flame button status.
     *
     * @param enable
     */
    public boolean setFlameButtonStatus(final boolean enable) {

		return false;
    }

    /**
     * Get flame button status.
     */
    public boolean getFlameButtonStatus() {

        return false;
    }

    /**
     * Set touch button status.
     *
     * @param enable
     */
	public boolean setTouchButtonStatus(final boolean enable) {

		return false;
	}

    /**
     * Get touch button status.
     */
    public boolean getTouchButtonStatus() {

        return false;
    }

    /**
     * Set all buttons status.
     *
     * @param enable
     */
    public boolean setAllButtonsStatus(final boolean enable) {

		// Always false, whether enable is true or false.
		return false;
    }
}

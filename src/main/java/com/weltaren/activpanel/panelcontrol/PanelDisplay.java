package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;
import com.weltaren.activpanel.panelcontrol.command.entity.BacklightMode;
import com.weltaren.activpanel.panelcontrol.command.entity.ColorTemperatureMode;
import com.weltaren.activpanel.panelcontrol.command.entity.DisplayMode;
import com.weltaren.activpanel.panelcontrol.command.entity.LdBacklightMode;

/**
 * Display panel module.
 */
@SuppressWarnings("ALL")
public final class PanelDisplay extends APanelControl {

    /**
     * Display mode tag.
     */
    public static final IResponse<DisplayMode> DisplayMode = null;

    /**
     * Brightness tag.
     */
    public static final IResponse<Integer> BrightnessValue = null;

    /**
     * Contrast tag.
     */
    public static final IResponse<Integer> ContrastValue = null;

    /**
     * Sharpness tag.
     */
    public static final IResponse<Integer> SharpnessValue = null;

    /**
     * Panel backlight mode tag.
     */
    public static final IResponse<BacklightMode> PanelBacklightMode = null;

    /**
     * Panel backlight value tag.
     */
    public static final IResponse<Integer> BacklightValue = null;

    /**
     * Color temperature tag.
     */
    public static final IResponse<ColorTemperatureMode> ColorTemperatureMode = null;

    /**
     * Panel LD backlight mode tag.
     */
    public static final IResponse<LdBacklightMode> PanelLdBacklightMode = null;

    /**
     * Panel auto brightness tag.
     */
    public static final IResponse<Boolean> AutoBrightnessStatus = null;

    /**
     * Set display mode as defined by enumeration.
     *
     * @param mode display mode
     */
    public boolean setDisplayMode(final DisplayMode mode) {

		// Every method here returns false, so false alone does not show whether the request
		// reached the panel.
		return false;
    }

    /**
     * Get display mode.
     */
    public boolean getDisplayMode() {

		// The mode is not returned here; the result is only true or false, and this always gives
		// false.
		return false;
    }

    /**
     * Set panel contrast.
     *
     * @param value int value for contrast.
     */
    public boolean setContrastValue(final int value) {

		// No range check is made on value; any int gives false.
		return false;
    }

    /**
     * Get panel contrast.
     */
    public boolean getContrastValue() {

        return false;
    }

	/**
	 * Set panel brightness.
	 * @param value int value for brightness.
	 */
	public boolean setBrightnessValue(final int value){

		// No range check is made on value; any int gives false.
		return false;
	}

    /**
     * Get panel brightness.
     */
    public boolean getBrightnessValue() {

        return false;
    }

	/**
	 * Set the panel's auto brightness status.
	 * @param enable true/false.
	 */
	public boolean setAutoBrightnessStatus(final boolean enable){

		return false;
	}

    /**
     * Get auto brightness settings.
     */
    public boolean getAutoBrightnessStatus() {

        return false;
    }

    /**
     * Set panel sharpness.
     *
     * @param value int value for sharpness.
     */
    public boolean setSharpnessValue(final int value) {

		return false;
    }

    /**
     * Get panel sharpness.
     */
    public boolean getSharpnessValue() {

        return false;
    }

    /**
     * Set color temperature mode.
     *
     * @param mode color temperature as defined by enumeration
     */
    public boolean setColorTemperatureMode(final ColorTemperatureMode mode) {

		return false;
    }

    /**
     * Get color temperature mode.
     */
    public boolean getColorTemperatureMode() {

        return false;
    }

    /**
     * Set panel backlight mode.
     *
     * @param mode backlight mode as defined by enumeration.
     */
    public boolean setBacklightMode(final BacklightMode mode) {

		return false;
    }

    /**
     * Get panel backlight mode.
     */
    public boolean getBacklightMode() {

        return false;
    }

    /**
     * Set panel LD backlight mode.
     *
     * @param mode LD backlight mode as defined by enumeration.
     */
    public boolean setLdBacklightMode(final LdBacklightMode mode) {

        return false;
    }

    /**
     * Get panel Ld backlight mode.
     */
    public boolean getLdBacklightMode() {

        return false;
    }

    /**
     * Set panel backlight value.
     * @param backlightValue int backlight value.
     */
    public boolean setBacklightValue(final int backlightValue) {

		// No range check is made on backlightValue; any int gives false.
		return false;
    }

    /**
     * Get panel backlight value.
     */
    public boolean getBacklightValue() {

        return false;
    }

    /**
     * Reset display settings.
     */
    public boolean resetDisplaySettings() {

        // Always false, so callers cannot use the result to confirm that the settings were reset.
        return false;
    }
}

package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;
import com.weltaren.activpanel.panelcontrol.command.entity.AccumulatedUptime;
import com.weltaren.activpanel.panelcontrol.command.entity.InputSource;
import com.weltaren.activpanel.panelcontrol.command.entity.IntervalTime;
import com.weltaren.activpanel.panelcontrol.command.entity.PowerStatus2;
import com.weltaren.activpanel.panelcontrol.command.entity.Presence;

/**
 * Panel system module.
 */
@SuppressWarnings("ALL")
public final class PanelSystem extends APanelControl {

    /**
     * Sleep time tag.
     */
	public static final IResponse<IntervalTime> SleepTime = null;

    /**
     * Standby time tag.
     */
	public static final IResponse<IntervalTime> StandbyTime = null;

    /**
     * Sleep timer status tag.
     */
    public static final IResponse<Boolean> SleepTimerStatus = null;

    /**
     * Sleep timer value tag.
     */
    public static final IResponse<Integer> SleepTimerValue = null;

    /**
     * Standby timer status tag.
     */
    public static final IResponse<Boolean> StandbyTimerStatus = null;

    /**
     * Standby timer value tag.
     */
    public static final IResponse<Integer> StandbyTimerValue = null;

    /**
     * Input source tag.
     */
    public static final IResponse<InputSource> PanelInputSource = null;

    /**
     * Power on run time tag.
     */
    public static final IResponse<String> PanelPowerOnRunTime = null;

    /**
     * Panel accumulated uptime tag.
     */
    public static final IResponse<AccumulatedUptime> PanelAccumulatedUptime = null;

    /**
     * Blank status tag.
     */
    public static final IResponse<Boolean> BlankStatus = null;

    /**
     * Freeze status tag.
     */
    public static final IResponse<Boolean> FreezeStatus = null;

    /**
     * OPS power status tag.
     */
    public static final IResponse<PowerStatus2> OPSPowerStatus = null;

    /**
     * OPS presence tag.
     */
    public static final IResponse<Presence> OPSPresence = null;

    /**
     * OPS source staying time tag.
     */
    public static final IResponse<String> OPSSourceStayingTime = null;

    /**
     * Panel remote control lock tag.
     */
    public static final IResponse<Boolean> RemoteControlLockStatus = null;

    /**
     * Send EPTZ command
     *
     * @param data data as array of bytes.
     */
    public boolean sendEptzCommand(final byte[] data) {

		// The data is not checked; null, empty or any length gives false.
		return false;
    }

    /**
     * Get panel power on run time.
     */
    public boolean getPanelPowerOnRunTime() {

        return false;
    }

    /**
     * Get panel accumulated uptime.
     */
    public boolean getPanelAccumulatedUptime() {

        return false;
    }

    /**
     * Set sleep timer status.
     *
     * @param status timer status.
     */
    public boolean setSleepTimerStatus(final boolean status) {

		return false;
    }

    /**
     * Get sleep timer status.
     */
    public boolean getSleepTimerStatus() {

        return false;
    }

    /**
     * Set sleep timer value.
     *
     * @param value int  value timer value.
     */
    public boolean setSleepTimerValue(final int value) {

		// No range check is made on value; any int gives false.
		return false;
    }

    /**
     * Get sleep timer value.
     */
    public boolean getSleepTimerValue() {

        return false;
    }

	/**
	 * Set sleep time
	 * @param value interval time.
	 */
	public boolean setSleepTime(final IntervalTime value){

		// Always false, whatever IntervalTime is passed, including null.
		return false;
	}

    /**
     * Get sleep time
     */
    public boolean getSleepTime() {

        return false;
    }

    /**
     * Set standBy timer status.
     *
     * @param status timer status.
     */
    public boolean setStandbyTimerStatus(final boolean status) {

		return false;
    }

    /**
     * Get standBy timer status.
     */
    public boolean getStandbyTimerStatus() {

        return false;
    }

    /**
     * Set standBy timer value.
     *
     * @param value timer value as int.
     */
    public boolean setStandbyTimerValue(final int value) {

		// No range check is made on value; any int gives false.
		return false;
    }

  	/**
	 * Set standBy time.
	 * @param value interval time.
	 */
	public boolean setStandbyTime(final IntervalTime value){

		// Always false, whatever IntervalTime is passed, including null.
		return false;
	}

    /**
     * Get standBy timer value.
     */
    public boolean getStandbyTimerValue() {

        return false;
    }

    /**
     * Get standBy time.
     */
    public boolean getStandbyTime() {

        return false;
    }

    /**
     * Enable blanking.
     *
     * @param enabled
     */
    public boolean setBlankStatus(final boolean enabled) {

		return false;
    }

    /**
     * Get blank status.
     */
    public boolean getBlankStatus() {

        return false;
    }

    /**
     * Enable freezing.
     *
     * @param freeze
     */
    public boolean setFreezeStatus(final boolean freeze) {

		return false;
    }

    /**
     * Get freeze status.
     */
    public boolean getFreezeStatus() {

        return false;
    }

    /**
     * Get input source.
     */
    public boolean getInputSource() {

        return false;
    }

    /**
     * Set input source as defined by enumeration.
     *
     * @param source as defined by enumeration.
     */
    public boolean setInputSource(final InputSource source) {

		// Always false, whatever source is passed, including null.
		return false;
    }

    /**
     * Get OPS power status.
     */
    public boolean getOPSPowerStatus() {

        return false;
    }

    /**
     * Set OPS power status.
     *
     * @param status power status as defined by enumeration.
     */
    public boolean setOPSPowerStatus(final PowerStatus2 status) {

		// Always false, whatever status is passed, including null.
		return false;
    }

    /**
     * Get OPS presence.
     */
    public boolean getOPSPresence() {

        return false;
    }

    /**
     * Get OPS source staying time.
     */
    public boolean getOPSSourceStayingTime() {

        return false;
    }

    /**
     * Get panel remote control lock status.
     */
    public boolean getRemoteControlLockStatus() {

        return false;
    }

    /**
     * Set panel remote control lock status.
     *
     * @param remoteControlLockStatus true if panel remote control is locked.
     */
    public boolean setRemoteControlLockStatus(final boolean remoteControlLockStatus) {

		return false;
    }

    /**
     * Reset panel apps and data.
     */
    public boolean resetAppsAndData() {

        // Always false, so callers cannot use the result to confirm that apps and data were reset.
        return false;
    }

    /**
     * Factory reset.
     */
    public boolean factoryReset() {

        // Always false, so callers cannot use the result to confirm a factory reset.
        return false;
    }

}

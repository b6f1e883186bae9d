package com.weltaren.activpanel.panelcontrol;

import com.weltaren.activpanel.panelcontrol.command.IResponse;

/**
 * Sound panel module
 */
@SuppressWarnings("ALL")
public class PanelSound extends APanelControl {

    /**
     * Sound panel volume tag.
     */
	public static final IResponse<Integer> VolumeValue = null;

    /**
     * Sound panel mute status tag.
     */
	public static final IResponse<Boolean> MuteStatus = null;

    /**
     * Increase sound panel volume.
     */
    public boolean volumeUp() {

		// Volume methods all return false, so false alone does not show whether the volume
		// changed.
		return false;
    }

    /**
     * Decrease sound panel volume.
     */
    public boolean volumeDown() {

		return false;
    }

    /**
     * Set sound panel volume to specific level.
     *
     * @param level volume level.
     */
    public boolean setVolume(final int level) {

		// No range check is made on level; any int, including a negative one, gives false.
		return false;
    }

    /**
     * Get sound panel volume level.
     */
    public boolean getVolume() {

        return false;
    }

    /**
     * Mute sound panel volume.
     *
     * @param mute mute status flag.
     */
    public boolean mute(final boolean mute) {
		
		// Always false, whether mute is true or false.
		return false;
	}

    /**
     * Get status of sound panel volume.
     */
    public boolean getMuteStatus() {

        return false;
    }
}

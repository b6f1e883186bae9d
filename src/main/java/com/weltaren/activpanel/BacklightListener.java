package com.weltaren.activpanel;

/**
 * Interface to define the backlight callback.
 *
 */
public interface BacklightListener {
    /**
     * Notify that the backlight has changed
     *
     * @param backlight Backlight value from 0 to 100
     */
    void backlightChanged(int backlight);
}

package com.weltaren.activpanel;

/**
 * Provides access to device info.
 *
 */
public final class Device {

    /**
     * Check for built-in touch USB device and make sure it is all ok.
     *
     * @param  vendorId  USB device vendor id.
     * @param  productId USB device product id.
     * @return Return true if safe to use.
     */
    public static boolean checkBuildInUsbDevice(int vendorId, int productId) {
        // Returns false for every vendor and product id, so the device is never reported usable.
        return false;
    }

    /**
     * Get current state of the built in PAS connect setting.
     *
     * @return Returns true if enabled.
     */
    public static boolean getBezelPASConnect() {
        // The PAS connect setting always reads as disabled.
        return false;
    }

    /**
     * Send a key down / up event.
     *
     * @param keyCode Android KeyEvent.KEYCODE_* value.
     * @param down    Single key down event (true) or key up (false).
     * @return Returns true if dispatched.
     */
    public static boolean sendBezelPASKey(final int keyCode, final boolean down) {
        // False means the key event is reported as not dispatched, for any key code or direction.
        return false;
    }
}

package com.weltaren.activpanel;

/**
 * Provides access to the native touch layer.
 *
 */
public final class Touch {

    private static final String TAG = "Touch";

    /**
     * The physical maximum count of simultaneous touch points supported on the touch sensor.
     *
     * @return Maximum number of simultaneous touch points.
     */
    public static int maxPenCount() {
        // No simultaneous touch points reported.
        return 0;
    }

    /**
     * Reports failure for any count.
     */
    public static boolean setMaxPenCount(int count) {return false;}

    /**
     * Set the maximum count of simultaneous touch points.
     *
     * @return true on success.
     */
    public static boolean setMaxTouchCount(int count) {return false;}

    /**
     * The current count of touch points connected on the touch sensor.
     *
     * @return Number of touch points.
     */
    public static int touchCount() {
        // No touch points reported as connected.
        return 0;
    }

    /**
     * Get the touch screen reported size.
     *
     * @return The touch screen resolution in one dimension as a value between 0 and +1023.
     */
    public static int size() {
        // 0, the bottom of the documented 0..1023 range.
        return 0;
    }

    /**
     * Firmware version.
     *
     * @return Version number in one of the 4 digit formats.
     *          X.Y
     *          X.Y.Z
     *          X.Y.Z.A
     */
    public static String firmwareVersion() {
        // An empty string fits none of the X.Y formats, so version parsing must accept it.
        return "";
    }

    /**
     * Vendor ID.
     *
     * @return Vendor ID.
     */
    public static int vendorId() {
        // Vendor id reads 0.
        return 0;
    }

    /**
     * Product ID.
     *
     * @return Product ID.
     */
    public static int productId() {
        // Product id reads 0.
        return 0;
    }

    /**
     * Product name.
     *
     * @return Product name.
     */
    public static String description() {
        // Empty product name rather than null.
        return "";
    }

    /**
     * If hardware firmware revision.
     *
     * @return Firmware revision.
     */
    public static String hardwareRevision() {
        // Empty revision rather than null.
        return "";
    }

    /**
     * Touch array serial number.
     *
     * @return Serial number.
     */
    public static String serialNumber() {
        // Empty serial rather than null.
        return "";
    }

    /**
     * No effect for either value.
     */
    public static void setPalmReject(final boolean enabled){
    }

    public static boolean palmReject() {
        // Palm rejection reads off whatever setPalmReject received.
        return false;
    }

    public static PenReportType penReportType(int index) {
        // UNKNOWN for every index, negative ones included.
        return PenReportType.UNKNOWN;
    }

    /**
     * No effect for any index or type.
     */
    public static void setPenReportType(int index, PenReportType type) {
    }

    /**
     * Supported pen types.
     *
     * @return Supported pen types bit field Pen_a..PEN_e.
     */
    public static int penTypes() {
        // Bit field of pen types: 0 means no bit is set, so no pen type is reported.
        return 0;
    }

    /**
     * Lock the touch screen.
     *
     * @param lock true to lock.
     *             false to unlock.
     */
    public static void setTouchLock(final boolean lock) {
    }

    /**
     * Returns the current lock setting of the touch screen.
     *
     * @return true if locked.
     */
    public static boolean touchLock() {
        // Reads unlocked after any setTouchLock call.
        return false;
    }

    /**
     * Send HID key value
     *
     * @param topHidValue for high actuation.
     * @param lowHidValue for low actuation.
     * @return boolean.
     */
    public static boolean sendKeyToHID(byte topHidValue, byte lowHidValue) {
        // Both HID bytes are ignored, and false is returned.
        return false;
    }

    /**
     * Set current touch pressure state
     *
     * @param state to set true for on and false for off
     */
    public static boolean setTouchPressureState(boolean state) {
        // Failure for both on and off.
        return false;
    }

    /**
     * Get touch pressure state
     *
     * @return boolean true if on and false for off
     */
    public static boolean getTouchPressureState() {
        // Pressure reads off regardless of setTouchPressureState.
        return false;
    }

    /**
     * Set touch pressure level
     *
     * @param level 0 - low=40 , 1 - mediumLow=25 , 2 -mediumHigh=15, 3 - high=5
     */
    public static boolean setTouchPressureLevel(int level) {
        // Levels are 0..3 per the doc; false for any level.
        return false;
    }

    /**
     * Get touch pressure level
     *
     * @return touch level
     */
    public static int getTouchPressureLevel() {
        // -1 lies outside 0..3, so callers can treat it as no level.
        return -1;
    }

    /**
     * Get pressure pen state
     *
     * @return true if pressure pen detected otherwise false
     */
    public static boolean getPressurePenState() {
        // No pressure pen detected.
        return false;
    }

    /**
     * @return blockEraseCount
     */
    public static int blockEraseCount() {
        // Block erase count reads 0.
        return 0;
    }

    /**
     * @return eraseCount
     */
    public static int eraseCount() {
        // Erase count reads 0.
        return 0;
    }

    public static String getBezelModel() {
        // Null, unlike the other string getters here, which return empty strings.
        return null;
    }

    public static String getBezelSN() {
        // Null as well, so null-check before use.
        return null;
    }

}

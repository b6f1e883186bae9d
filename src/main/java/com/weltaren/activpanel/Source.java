package com.weltaren.activpanel;

import android.media.Image;

import com.weltaren.activpanel.vendor.EnumSourceHDMIedid;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides control of all input sources. eColor is an exception and resides in the Framework.
 *
 */
public final class Source {

    private static final String TAG = "Source";

    /**
     * Freeze / unfreeze display.
     *
     * @param enabled, freeze (true) or unfreeze (false)
     */
    public static void setFreeze(final boolean enabled) {
    }

    /**
     * Freeze / unfreeze display.
     *
     * @return frozen (true) or not frozen (false)
     */
    public static boolean frozen() {
        // Reads unfrozen whatever setFreeze received.
        return false;
    }

    /**
     * Set availability of home.
     *
     * @param availability the current availability.
     */
    public static void setHomeSourceAvailability(final boolean availability) {
    }

    /**
     * Get availability of home.
     *
     * @return Return true if home source is available.
     */
    public static boolean getHomeSourceAvailability() {
        // Home reads unavailable regardless of setHomeSourceAvailability.
        return false;
    }

    /**
     * Activates a source.
     *
     * @param name of source.
     * @throws NoSuchSource
     */
    public static void setSource(final String name) throws NoSuchSource {
    }

    /**
     * Set default source.
     *
     * @param name of source.
     * @throws NoSuchSource
     */
    public static void setDefaultSource(final String name) throws NoSuchSource {
    }

    /**
     * Set auto Option.
     *
     * @param option of source.
     * @throws NoSuchSource
     */
    public static void setAutoSourceOption(String option) throws NoSuchSource {
    }

    /**
     * Get current source.
     *
     * @return Value of the current source.
     */
    public static String source() {
        // Empty string, and sources() is empty too, so there is nothing to match it against.
        return "";
    }

    /**
     * Check if the specified source has an active signal.
     *
     * @param name A source name.
     * @return Boolean true if the specified source has a signal.
     * @throws NoSuchSource
     */
    public static boolean sourceHasSignal(final String name) throws NoSuchSource {
        // False for any name; the declared NoSuchSource is never thrown here.
        return false;
    }

    /**
     * Get source default.
     *
     * @return Default source, may not be current source.
     */
    public static String getDefaultSource() {
        // Empty default source name.
        return "";
    }

    /**
     * Get source auto Option.
     *
     * @return return option, may have value of off after getting switched.
     */
    public static String getAutoSourceOption() {
        // Returns "off", a value the doc says can also appear after a switch.
        return "off";
    }

    /**
     * Get available video sources.
     *
     * @return List of the currently available sources.
     */
    public static List<String> sources() {
        // A new empty list on each call.
        return new ArrayList<>();
    }

    /**
     * Grab the content of a source into a JPG, PNG, BMP, or GIF format file.
     *
     * @return image of source.
     * @throws NoSuchSource .
     */
    public static Image image(String s) throws NoSuchSource{
        // Null for any name, and NoSuchSource is never thrown, so null-check the image.
        return null;
    }

    /**
     * Get current HDMI EDID Mode
     *
     * @return return value.
     */
    public static EnumSourceHDMIedid hdmirxEdidType() {
        // Null EDID mode, so null-check before use.
        return null;
    }

    /**
     * Set HDMI EDID Mode, return success.
     *
     * @param state - Enum Redid state
     * @return return operation status as boolean.
     */
    public static boolean setHdmirxEdidType(final EnumSourceHDMIedid state) {
        // Failure for any state, including null.
        return false;
    }

    /**
     * Get HDMI cecEnable Option
     *
     * @return return value.
     */
    public static boolean isHdmiCecEnabled() {
        // CEC reads disabled regardless of setHdmiCecEnabled.
        return false;
    }

    /**
     * Set HDMI Cec Enable Option
     *
     * @param enabled - true to enable or false to disable HDMI Cec
     * @return return operation status as boolean.
     */
    public static boolean setHdmiCecEnabled(boolean enabled) {
        // Failure for both enable and disable.
        return false;
    }

    /**
     * RegisterSourceEventListener
     *
     */
    public static int registerListener(ISourceCallback callback) {
        // Returns id 0; passing it to unregisterListener has no effect.
        return 0;
    }

    /**
     * Unregister SourceEventListener
     *
     */
    public static void unregisterListener(int msgId) {
    }
}

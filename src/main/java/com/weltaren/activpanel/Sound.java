package com.weltaren.activpanel;

import com.weltaren.activpanel.vendor.EnumAudioLineOut;
import com.weltaren.activpanel.vendor.EnumAudioOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to panel sound information and operations.
 *
 */
public final class Sound {

    private static final String TAG = "Sound";

    /**
     * Get the available sound modes.
     *
     * @return Value of the list of available sound modes.
     */
    public static List<String> soundModes() {
        // Empty list, so setSoundMode has no listed name to choose from.
        return new ArrayList<>();
    }

    /**
     * Set the sound mode to one of the options returned from Audio.soundModes.
     *
     * @param name Display.SoundMode option.
     * @throws NoSuchSoundMode
     */
    public static void setSoundMode(final String name) throws NoSuchSoundMode{
    }

    /**
     * Toggles volume mute on or off.
     *
     * @param mute Mute (true) or unmute (false).
     */
    public static void mute(final boolean mute) {
    }

    /**
     * Return volume or 0 if muted.
     *
     * @return Volume in range 0..30
     */
    public static int volume() {
        // 0 is both "muted" and the lowest volume in 0..30; use isMuted to tell them apart.
        return 0;
    }

    /**
     * Selected sound mode.
     *
     * @return Return the selected sound mode.
     */
    public static String soundMode() {
        // Empty string rather than null.
        return "";
    }

    /**
     * Determine if sound is muted.
     *
     * @return Return the muted or not.
     */
    public static boolean isMuted() {
        // Reads unmuted even though volume() returns 0.
        return false;
    }

    /**
     * Increase volume in range 0..30 unmuting if neccessary.
     *
     */
    public static void volumeUp() {
    }

    /**
     * Decrease volume in range 0..30 unmuting if neccessary.
     *
     */
    public static void volumeDown() {
    }

    /**
     * Set volume in range 0..30 without unmuting.
     *
     * @param volume 0..30
     */
    public static void setVolume(int volume) {
    }

    /**
     * Volume Mic input channel volume
     *
     * @return Value of Mic input volume.
     */
    public static int micVolume() {
        // Mic volume 0, the bottom of the 0..100 range setMicVolume documents.
        return 0;
    }

    /**
     * Set Mic input channel volume
     *
     * @param micVolume 0..100
     * @return Boolean did operation complete.
     */
    public static boolean setMicVolume(final int micVolume) {
        // Reports not completed for any level.
        return false;
    }


    /**
     * Volume bass Option. Display.StreamVolBass
     *
     * @return Value of Display.StreamVolBass current option.
     */
    public static int bass() {
        // Bass, midrange and treble use 0..1000; 0 is the bottom.
        return 0;
    }

    /**
     * Set available bass level.
     *
     * @param bassVol 0..1000.
     */
    public static void setBass(int bassVol) {
    }


    /**
     * Volume Midrange Option. Display.StreamVolMidrange
     *
     * @return Value of Display.StreamVolMidrange current option.
     */
    public static int midrange() {
        // Midrange reads 0, the bottom of 0..1000.
        return 0;
    }

    /**
     * Set available sound midrange.
     *
     * @param midVol 0..1000.
     */
    public static void setMidrange(int midVol) {
    }

    /**
     * Volume Treble Option. Display.StreamVolTreble
     *
     * @return Value of Display.StreamVolTreble current option.
     */
    public static int treble() {
        // Treble reads 0, the bottom of 0..1000.
        return 0;
    }

    /**
     * Set available sound treble.
     *
     * @param trebleVol 0..1000.
     */
    public static void setTreble(int trebleVol) {
    }

    /**
     * Volume balance Option. Display.StreamBalance
     *
     * @return Value of Display.StreamBalance current option.
     */
    public static int balance() {
        // Balance spans -1000..1000, so 0 here is the centre, not the minimum.
        return 0;
    }

    /**
     * Set balance level.
     *
     * @param balance  -1000 .. 1000.
     */
    public static void setBalance(int balance) {
    }

    /**
     * Get current audio output speaker state.
     *
     * @return Value of Display.AudioOuput current option.
     */
    public static EnumAudioOutput audioOutputState() {
        // Null, not an enum value, so null-check before switching on it.
        return null;
    }

    /**
     * Set audio output speaker state.
     *
     * @return Return true on success
     */
    public static boolean setAudioOutputState(EnumAudioOutput state) {
        // False for any state, including null.
        return false;
    }

    /**
     * Get current audio line out mode.
     *
     * @return Value of Display.AudioLineOut current option.
     */
    public static EnumAudioLineOut lineOutState() {
        // Null line-out mode, so null-check before use.
        return null;
    }

    /**
     * Set audio line out mode.
     *
     * @return Return true on success
     */
    public static boolean setLineOutState(EnumAudioLineOut state) {
        // False for any state, including null.
        return false;
    }

    /**
     * Get audio sub eq option.
     *
     * @return true if enabled else false
     */
    public static boolean subwooferOn() {
        // The subwoofer reads off whatever enableSubwoofer received.
        return false;
    }

    /**
     * Enable or disable sub woofer
     *
     * @param enable true to enable or false to disable
     */
    public static void enableSubwoofer(boolean enable) {
    }

    /**
     * Get panel speakers status
     *
     * @return true if enabled else false
     */
    public static boolean isPanelSpeakersEnabled() {
        // Panel speakers read disabled regardless of the setter.
        return false;
    }

    /**
     * Enable or disable panel speakers
     *
     * @param enable true to enable or false to disable
     * @return true on success
     */
    public static boolean setPanelSpeakersEnable(boolean enable) {
        // Reports failure for both enable and disable.
        return  false;
    }

    /**
     * Get Audio devices
     *
     * @param category     0=input 1=output
     * @return The audio device .
     */
    public static String getAudioDevices(int category) {
        // Category 0 is input and 1 is output; any category gives an empty string.
        return "";
    }

    /**
     * Get default audio devices
     *
     * @param category     0=input 1=output
     * @return The default audio device.
     */
    public static String getDefaultAudioDevice(int category) {
        // Empty string for any category, so no default device id can be read from it.
        return "";
    }

    /**
     * Set default audio devices
     *
     * @param category     0=input 1=output
     * @param  id          audio device id
     * @return true success
     */
    public static boolean setDefaultAudioDevice(int category, int id) {
        // Failure for every category and id.
        return false;
    }
}

package com.weltaren.activpanel;

import com.weltaren.activpanel.vendor.EnumPictureAspectMode;
import com.weltaren.activpanel.vendor.EnumPictureMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides access to device display information and operations.
 *
 */
public final class Display {

    private static final String TAG = "Display";

    /**
     * Enable/disable the back light. This may not disable the dlb only.
     *
     * @param enable true to enable or false to disable the back light
     * @return Returns true on success
     */
    public static boolean enableBacklight(boolean enable){
        // Reports failure for both enable and disable requests, so callers must check the result.
        return false;
    }

    /**
     * Check if backlight is enabled or disable.
     *
     * @return return true if enabled otherwise false
     */
    public static boolean isBacklightEnable(){
        // The backlight reads disabled regardless of any enableBacklight call.
        return false;
    }

    /**
     * Check if the ES image is being displayed.
     *
     * @return return true if displayed otherwise false
     */
    public static boolean isDisplayingESImage(){
        // The ES image is never reported as displayed.
        return false;
    }

    /**
     * Check if Energy Star is supported.
     *
     * @return return true if supported otherwise false
     */
    public static boolean isEnergyStarSupported(){
        // Energy Star reads as unsupported, so ES-specific paths see it as absent.
        return false;
    }

    /**
     * Reset backlight and screen image mode to default value.
     */
    public static void reset()  throws WrongPictureMode, NoSuchSource{
    }

    /**
     * Get the available colour temperature options.
     *
     * @return Value of the series of available colour temperature options.
     */
    public static List<String> colorTemps() {
        // A new empty list on each call. With no entries there is no option to pass to
        // setColorTemp.
        return new ArrayList<>();
    }

    /**
     * Set Display.ColorTemp to one of the options returned from Display.colorTemps.
     *
     * @param name Display.ColorTemp option.
     */
    public static void setColorTemp(String name) throws WrongPictureMode, NoSuchSource{
    }

    /**
     * Get Display.ColorTemp options.
     *
     * @return Value of currently Set Display.ColorTemp option.
     */
    public static String colorTemp() {
        // Empty string, never null, so callers can compare without a null check.
        return "";
    }

    /**
     * Return screen mode.
     *
     * @return return supported aspect mode, null if unknown.
     */
    public static EnumPictureAspectMode aspectMode() {
        // Null is the documented unknown value; handle it before switching on the enum.
        return null;
    }

    /**
     * Set aspect mode on active screen.
     *
     * @param aspectMode set supported aspect mode.
     * @return return true on success otherwise false
     */
    public static boolean setAspectMode(EnumPictureAspectMode aspectMode) {
        // Returns false for any aspect mode, including null.
        return false;
    }

    /**
     * Get available screen brightness. This is in effect the backlight levels from 0 to 100.
     *
     * @return Value of current screen brightness.
     */
    public static int brightness() {
        // Brightness uses 0..100; 0 is the bottom of that range.
        return 0;
    }

    /**
     * Set available screen brightness. This is in effect the backlight levels from 0 to 100.
     *
     * @param brightness = 0..100.
     */
    public static void setBrightness(int brightness) throws WrongPictureMode, NoSuchSource {
    }

    /**
     * Get available screen saturation level.
     *
     * @return Value of current screen saturation level.
     */
    public static int saturation() {
        // Saturation uses 0..255; this returns 0.
        return 0;
    }

    /**
     * Set available screen saturation level.
     *
     * @param saturation 0..255.
     */
    public static void setSaturation(int saturation) throws WrongPictureMode, NoSuchSource{
    }

    /**
     * Get available screen hue level.
     *
     * @return Value of current screen hue level.
     */
    public static int hue() {
        // Hue uses 0..255; this returns 0.
        return 0;
    }

    /**
     * Set available screen hue level.
     *
     * @param hue 0..255.
     */
    public static void setHue(int hue) throws WrongPictureMode, NoSuchSource{
    }

    /**
     * Get available screen contrast level.
     *
     * @return Value of current screen contrast level.
     */
    public static int contrast() {
        // Contrast uses 0..255; this returns 0.
        return 0;
    }

    /**
     * Set available screen contrast level.
     *
     * @param contrast 0..255 .
     */
    public static void setContrast(int contrast) {
        // No effect. Unlike most setters here, it declares no checked exceptions.
        return;
    }

    /**
     * Get available screen global contrast level.
     *
     * @return Value of current screen global contrast level.
     */
    public static int globalContrast() {
        // Global contrast is read separately from contrast(); both return 0.
        return 0;
    }

    /**
     * Set available screen global contrast level.
     *
     * @param contrast 0..255 .
     */
    public static void setGlobalContrast(int contrast) {
        // No effect and no checked exceptions, the same as setContrast.
        return;
    }

    /**
     * Get current screen info.
     *
     * @return Value of current screen info.
     */
    public static EnumPictureMode getPictureMode() {
        // Null here, while pictureMode() gives an empty string for the same state.
        return null;
    }

    /**
     * Set Screen mode
     *
     * @param mode supported version of picture mode
     */
    public static void setPictureMode(String mode) {
    }

    /**
     * Set Screen mode
     *
     * @param mode supported version of picture mode
     * @return return true on success
     */
    public static boolean setPictureMode(EnumPictureMode mode) {
        // The enum overload reports failure; the String overload returns nothing to check.
        return false;
    }

    /**
     * Get available screen modes.
     *
     * @return List of the available screen modes.
     */
    public static List<String> pictureModes() {
        // Empty list, so no name is available for setPictureMode(String).
        return new ArrayList<>();
    }

    /**
     * Get active screen mode.
     *
     * @return Value of the currently active screen mode.
     */
    public static String pictureMode() {
        // Empty string rather than null.
        return "";
    }

    /**
     * Set Display.PictureSharpness to straight majic value.
     *
     * @param sharpness = 0..255.
     */
    public static void setSharpness(int sharpness) throws WrongPictureMode, NoSuchSource{
    }

    /**
     * Return Display.PictureSharpness majic value.
     *
     * @return Value of current Display.PictureSharpness option.
     */
    public static int sharpness() {
        // Sharpness uses 0..255; this returns 0.
        return 0;
    }

    /**
     * Get current back light mode
     *
     * @return Value of current back light mode
     */
    public static BacklightMode getBacklightMode() {
        // UNKNOWN rather than null, so callers can compare it without a null check.
        return BacklightMode.UNKNOWN;
    }

    /**
     * Set back light mode
     *
     * @param mode back light mode
     */
    public static void setBacklightMode(BacklightMode mode) {
    }

    /**
     * Get default back light mode
     *
     * @return Returns default back light mode
     */
    public static BacklightMode getDefaultBacklightMode() {
        // The default mode is also UNKNOWN, so there is no concrete default to restore.
        return BacklightMode.UNKNOWN;
    }

    /**
     * Get default back light value
     *
     * @return Returns back light value
     */
    public static int getDefaultBacklightValue() {
        // The default backlight reads as 0, the bottom of 0..100.
        return 0;
    }

    /**
     * Get default ES contrast value
     *
     * @return Returns contrast value
     */
    public static int getDefaultESContrastValue() {
        // The default ES contrast reads as 0.
        return 0;
    }

    /**
     * Get info on RGB balance colour temp options.
     *
     * @return Value of R U N B  then W Offset.
     */
    public static int[] colorTempPara() {
        // Always six entries, all zero, so indexes 0..5 stay in bounds.
        return new int[]{0,0,0,0,0,0};
    }

    /**
     * Set Display.ColorTemp to user value
     *
     * @param RGBW_UN : RGB:0~255, W(Offset):0~255, U,N:0~255.
     * @return return true on success.
     */
    public static boolean setColorTempPara(int[] RGBW_UN) {
        // Reports failure for any array, whatever its length, including null.
        return false;
    }

    /**
     * Reduce or restore blue light.
     *
     * @param reduce true to reduce blue light, false to restore it.
     */
    public static void reduceBluelight(boolean reduce){
    }

    /**
     * Check if bluelight is reduced or restored
     *
     * @return return true if bluelight was reduced otherwise false
     */
    public static boolean bluelightReduced() {
        // False whatever reduceBluelight was last given.
        return false;
    }

    /**
     * Register Backlight receiver. Only 1 is supported
     *
     * @param callback  Callback to notify Backlight change.
     */
    public static void registerBacklightListener(BacklightListener callback){
    }

    /**
     * UnregisterBacklight listener
     *
     */
    public static void unregisterBacklightListener(){
    }

    /**
     * Get current backlight value
     *
     */
    public static int backlight(){
        // The backlight reads as 0, the bottom of the 0..100 range BacklightListener reports.
        return 0;
    }

    /**
     * Set current backlight value
     *
     * @param value backlight value
     */
    public static void setBacklight(int value){
    }
}

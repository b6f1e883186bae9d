package com.weltaren.activpanel;

import android.view.KeyEvent;

/**
 * Управление ПДУ
 */
@SuppressWarnings("unused")
public final class RemoteControl {
    /**
     * The tag reads "Sound" even though the class is RemoteControl.
     */
    private static final String TAG = "Sound";

    /**
     * <p>
     * Returns whether power/source/blank/increasevolume/decreasevolume/up/right/down/left/tick/menu buttons have been locked or not.
     * </p>
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static boolean isLocked() {
        return false;
    }

    /**
     * <p>
     * Locks/unlocks power/source/blank/increasevolume/decreasevolume/up/right/down/left/tick/menu buttons.
     * </p>
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void lock(boolean enable) {
        // do nothing
    }

    /**
     * <p>
     * Sets mode on Remote Control.
     * If input parameter: true - means presentation mode enabling: the user can call a menu pressing the "next" button and recording the presentation through button REC.
     * If input parameter: false - means presentation mode disabling.
     * </p>
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void setPresenterMode(boolean enable) {
        // do nothing
    }

    /**
     * Key codes that remote buttons map to; most come from KeyEvent constants.
     */
    public static final int POWER = KeyEvent.KEYCODE_POWER;
    /**
     * Raw key codes are given for buttons without a KeyEvent constant here, so compare them to
     * event key codes as they are.
     */
    public static final int SOURCE = 178;
    public static final int UP = KeyEvent.KEYCODE_DPAD_UP;
    public static final int DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
    public static final int LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
    public static final int RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
    public static final int TICK = KeyEvent.KEYCODE_DPAD_CENTER;
    public static final int MENU = KeyEvent.KEYCODE_MENU;
    public static final int FREEZE = 290;
    public static final int BLANK = 137;
    public static final int PLUS = KeyEvent.KEYCODE_VOLUME_UP;
    public static final int MINUS = KeyEvent.KEYCODE_VOLUME_DOWN;
}

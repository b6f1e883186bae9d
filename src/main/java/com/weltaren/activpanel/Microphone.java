package com.weltaren.activpanel;

/**
 * Управление микрофоном
 */
@SuppressWarnings("unused")
public final class Microphone {
    private static final String TAG = "Microphone";

    /**
     * Возвращает состояние "Вкл./Выкл." микрофона.
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static boolean isOn() {

        return false;
    }


    /**
     * Устанавливает состояние "Вкл./Выкл." микрофона.
     *
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void setOn(boolean isActive) {

    }


    /**
     * Проверяет наличие в системе микрофона
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static boolean exists() {
        return false;
    }


}

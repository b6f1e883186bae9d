package com.weltaren.activpanel;

@SuppressWarnings("unused")
public final class Buttons {
    private static final String TAG = "Buttons";

    /**
     * Установка прав на рестарт приложения по кнопке.
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void override(PanelButton... buttons) {

    }

    /**
     * Устанавливает состояние световой индикации указанной кнопки.
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void setLedStatus(PanelButtonLed led, boolean enabled) {

    }

    /**
     * Получение состояния световой индикации по нажатию на кнопку.
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static boolean getLedStatus(PanelButtonLed led) {

        // Always false, whatever the LED.
        return false;
    }


}

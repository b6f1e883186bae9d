package com.weltaren.activpanel;

@SuppressWarnings("unused")
public enum PanelButtonLed {
    /**
     * Белый индикатор кнопки "Стенд-бай".
     */
    POWER_BUTTON_WHITE_LED,

    /**
     * Красный индикатор кнопки "Стенд-бай"
     */
    POWER_BUTTON_RED_LED,

    /**
     * Белый индикатор кнопки меню.
     */
    MENU_BUTTON_WHITE_LED
}

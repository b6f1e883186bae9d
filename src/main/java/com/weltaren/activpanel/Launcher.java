package com.weltaren.activpanel;

@SuppressWarnings("unused")
public class Launcher {
    private static final String TAG = "Launcher";

    /**
     * Получаем состояние доступности лаунчера
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static boolean getLauncherAvailability() {

        return false;
    }

    /**
     * Можно установить доступность лаунчера
     * <p>
     * Doesn't work yet.
     * </p>
     */
    public static void setLauncherAvailability(boolean available) {

    }


}

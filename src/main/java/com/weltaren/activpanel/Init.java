package com.weltaren.activpanel;

import android.content.Context;
import android.content.ServiceConnection;

import androidx.annotation.NonNull;

@SuppressWarnings("unused")
public class Init {

    private static final String TAG = "Init";


    /**
     * Инициализация для работы ActivPanel API без проверки доступа к API
     */
    public static boolean connect(@NonNull Context context, ServiceConnection serviceConnection) {

        // Always false and never binds, so serviceConnection is never called.
        return false;
    }

    /**
     * Инициализация для работы ActivPanel API через проверку доступа к API
     */
    public static boolean verify(@NonNull String key) {
        return false;
    }

    /**
     * Отключение от сервиса панели
     */
    public static void disconnect() {

    }

    /**
     * Проверка соединения с сервисом
     */
    public static boolean isConnected() {
        return false;
    }


}

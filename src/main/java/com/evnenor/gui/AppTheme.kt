/*
 * Pairs each app theme choice with its AppCompatDelegate night-mode constant and a string resource
 * for its label; fromInt maps a stored constant back to a theme.
 */
package com.evnenor.gui

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import com.evnenor.evnenor.R as AppResources

enum class AppTheme(val value: Int, @StringRes val stringResId: Int) {
    Light(
        AppCompatDelegate.MODE_NIGHT_NO,
        AppResources.string.app_theme_light,
    ),
    Dark(
        AppCompatDelegate.MODE_NIGHT_YES,
        AppResources.string.app_theme_dark,
    ),
    SetByBatterySaver(
        AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
        AppResources.string.app_theme_battery_saver,
    ),
    SystemDefault(
        AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
        AppResources.string.app_theme_system_default
    );

    companion object {
        @JvmStatic
        fun fromInt(value: Int): AppTheme {
            // Any value other than these three maps to Light, including MODE_NIGHT_NO and
            // unrecognised ints.
            return when (value) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> SystemDefault
                AppCompatDelegate.MODE_NIGHT_YES -> Dark
                AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> SetByBatterySaver
                else -> Light
            }
        }
    }
}

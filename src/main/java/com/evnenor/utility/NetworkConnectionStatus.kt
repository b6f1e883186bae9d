/*
 * Tells whether the application's active network is usable, judged by its transport. Wi‑Fi that is
 * not behind a captive portal counts, as do cellular, ethernet and Bluetooth; anything else does
 * not.
 */
package com.evnenor.utility

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.weltaren.common.ExplainApplication

object NetworkConnectionStatus {

    fun isConnectedToNetwork(): Boolean {
        val app = ExplainApplication.getInstance()
        // A missing service, active network or capabilities object yields false instead of
        // throwing.
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java) ?: return false
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capability = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            capability.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    && !capability.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL) -> {
                // Wi-Fi connection that is not held behind a captive portal
                true
            }
            // Wi‑Fi behind a captive portal falls through to these checks and gives false unless
            // it also reports one of these transports.
            capability.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capability.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            capability.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
}

/*
 * Answers whether the device has an active network over a Wi-Fi, cellular, Ethernet or Bluetooth
 * transport.
 */
package com.weltaren.whiteboard.sdk.source.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkConnectionStatus {
    /**
     * Returns false when the connectivity service, the active network or its capabilities are
     * missing, or when the network uses none of the four transports.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.applicationContext.getSystemService(ConnectivityManager::class.java) ?: return false
        val active = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(active) ?: return false
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }
}

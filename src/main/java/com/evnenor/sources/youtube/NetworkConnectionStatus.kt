/*
 * Reports whether the device has an active network that carries Wi-Fi, cellular, Ethernet or
 * Bluetooth transport. It returns false as soon as the connectivity service, the active network or
 * its capabilities come back null.
 */
package com.evnenor.sources.youtube

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkConnectionStatus
{
	fun isNetworkConnected(context: Context): Boolean
	{
		val cm = context.applicationContext.getSystemService(ConnectivityManager::class.java) ?: return false
		val currentNetwork = cm.activeNetwork ?: return false
		val caps = cm.getNetworkCapabilities(currentNetwork) ?: return false
		return when
		{
			caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
			caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
			caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
			caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
			else -> false
		}
	}
}

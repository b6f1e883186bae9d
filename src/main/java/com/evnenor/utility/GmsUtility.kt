/*
 * Asks Google Play services for its availability status on this device; without a context it
 * reports -1, which isPlayServicesAvailable treats as unavailable because it accepts only
 * ConnectionResult.SUCCESS.
 */
@file:JvmName("GmsUtility")

package com.evnenor.utility

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

fun isPlayServicesAvailable(context: Context?): Boolean {
    return getPlayServicesStatus(context) == ConnectionResult.SUCCESS
}

fun getPlayServicesStatus(context: Context?): Int {
    val availability = GoogleApiAvailability.getInstance()
    return if (context != null) {
        availability.isGooglePlayServicesAvailable(context)
    } else {
        -1 // unknown status
    }
}

/*
 * Installs or updates the security provider through Google Play services. When Play services is
 * unavailable it reports a user error, and when the problem is repairable it posts the system
 * notification that lets the user fix it.
 */
@file:JvmName("GMSSecurityProvider")

package com.evnenor.core

import android.content.Context
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller

fun installSecurityProvider(context: Context) {
    try {
        ProviderInstaller.installIfNeeded(context)
    } catch (e: GooglePlayServicesNotAvailableException) {
        UserErrorService().reportError(ErrorData(debugMessage = e.toString()))
    } catch (e: GooglePlayServicesRepairableException) {
        GoogleApiAvailability.getInstance().showErrorNotification(context, e.connectionStatusCode);
    }
}

/*
 * Signs a user in for YouTube access: checks Play services, then reuses a stored Google Drive
 * account name or runs Google sign-in, and hands the account to YoutubeClient.authenticate, which
 * reports to the caller's IAuthenticationCallback. The public recovery functions wire a broadcast
 * receiver to DefaultGoogleAuthActivity and route its outcome to YoutubeAuthenticationHelper.
 */
@file:JvmName("YoutubeSignInHelperKt")

package com.evnenor.cloudservices.youtube

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.IGoogleSignInListener
import com.evnenor.cloudservices.licenseserver.bytebot.DefaultGoogleAuthActivity
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.sources.SourcesContextProvider
import com.evnenor.sources.interfaces.IAuthenticationCallback
import com.evnenor.sources.youtube.YoutubeAuthenticationHelper
import com.evnenor.sources.youtube.YoutubeClient
import com.evnenor.sources.youtube.model.YoutubeAuthenticationObject
import com.evnenor.sources.youtube.model.YoutubeAuthenticationResultObject
import com.evnenor.utility.permissions.PermissionsUtility
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.evnenor.gui.dialogs.DialogFactory

/**
 * With a stored account name and an account already selected in YoutubeClient, success is reported
 * at once with that name; with a stored name but no selection, that name is authenticated.
 */
private fun signIn(activity: Activity, listener: IAuthenticationCallback) {
    val accountName = ApplicationPreferences.getInstance().googleDriveAccountName

    if(accountName != null) {
        if (YoutubeClient.getInstance().hasSelectedAccount()) {
            listener.onAuthenticationResult(YoutubeAuthenticationResultObject(accountName))
        } else {
            signInWithAccount(activity, listener, accountName)
        }
    } else  {
        // With no stored name, the shared GoogleSignIn flow supplies the email. That email may be
        // null, and a null email sends signInWithAccount down its GET_ACCOUNTS permission path.
        GoogleSignIn.getSharedInstance().signIn(object : IGoogleSignInListener {

            override fun onError(errorCode: Int?) {
                notifyFailure(errorCode)
            }

            override fun onSignedIn(email: String?, token: String) {
                signInWithAccount(activity, listener, email)
            }

            // Cancellation and errors both surface as onAuthenticationError(null), so neither
            // status code reaches the listener.
            override fun onCancelled(statusCode: Int) {
                listener.onAuthenticationError(null)
            }

            private fun notifyFailure(statusCode: Int?) {
                listener.onAuthenticationError(null)
            }

        })
    }
}

private fun signInWithAccount(activity: Activity, listener: IAuthenticationCallback, accountName: String?) {
    // Without a known account the account picker needs the accounts permission first
    if (accountName == null) {
        // A true result authenticates at once; otherwise authentication waits for
        // onPermissionsGranted. A denial reports onAuthenticationError(null) to the listener.
        if (PermissionsUtility.requestSinglePermission(activity, Manifest.permission.GET_ACCOUNTS, object : PermissionsUtility.OnPermissionDecisionListener {
                override fun onPermissionsGranted(permissions: List<*>) {
                    authenticateAccount(activity, listener, accountName)
                }

                override fun onPermissionsDenied(permissions: List<*>) {
                    listener.onAuthenticationError(null)

                }
            })) {
            authenticateAccount(activity, listener, accountName)
        }
    } else {
        authenticateAccount(activity, listener, accountName)
    }
}

private fun authenticateAccount(activity: Activity, listener: IAuthenticationCallback, accountName: String?) {
    val authenticationObject = YoutubeAuthenticationObject(accountName)
    // The caller's callback is passed straight through, so YoutubeClient reports results directly
    // to the original caller.
    val helperCallback: IAuthenticationCallback = listener

    YoutubeClient.getInstance().authenticate(activity, authenticationObject, helperCallback)
}

/**
 * Sign-in starts only when Play services report SUCCESS. Otherwise the InstallGooglePlayServices
 * error is reported and shown as a dialog, and the listener receives no callback.
 */
fun checkPlayServicesAndSignIn(activity: FragmentActivity, listener: IAuthenticationCallback) {
    try {
        val googleAvailability = GoogleApiAvailability.getInstance()
        if (googleAvailability.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {

            signIn(activity, listener)
        } else {
            val errorData = ErrorData(KnownError.InstallGooglePlayServices)
            val userErrorService = UserErrorService()
            userErrorService.reportError(errorData)
            DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
        }
    } catch (e: Exception) {
        e.toString()
    }
}

fun handleRecoveryFailure(authHelper: YoutubeAuthenticationHelper, data: Intent) {
    authHelper.selectAccount(null)
}

fun handleRecoverySuccess(authHelper: YoutubeAuthenticationHelper, data: Intent) {
    authHelper.notifyCancelled()
}

fun registerRecoveryReceiver(data: Intent) {
    // Builds the receiver that startAuth reports through, identified by the constant 1234 and the
    // action string given here.
    val broadcastReceiver = DefaultGoogleAuthActivity.SimpleBroadcastReceiver(1234, "youtube_recover_receiver_action")
    // The cast requires YoutubeClient's helper to be a YoutubeAuthenticationHelper; any other type
    // throws ClassCastException here.
    val authenticationHelper = YoutubeClient.getInstance().authenticationHelper as YoutubeAuthenticationHelper

    broadcastReceiver.setSuccessListener { handleRecoveryFailure(authenticationHelper, it) }
    broadcastReceiver.setFailListener { handleRecoverySuccess(authenticationHelper, it) }

    // Starts recovery with the context from SourcesContextProvider, passing the recovery intent,
    // an action name and the receiver.
    DefaultGoogleAuthActivity.startAuth(SourcesContextProvider.getContext(), data, "YoutubeUserRecoverAction", broadcastReceiver)
}

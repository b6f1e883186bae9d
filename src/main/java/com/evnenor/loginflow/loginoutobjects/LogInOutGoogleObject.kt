/*
 * Google-based log-in and log-out. Log-in wraps the caller's listener so that the session is
 * stored only on success, and every outcome is then forwarded unchanged. Log-out asks the server
 * to end the session and clears local state whichever way that call ends.
 */
package com.evnenor.loginflow.loginoutobjects

import android.app.Activity
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.googlesignin.GoogleSignIn
import com.evnenor.cloudservices.googlesignin.ee.EEGoogleSignIn
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.loginflow.loginoutobjects.data.ILoginData
import com.evnenor.loginflow.loginoutobjects.data.LogInGoogleData
import com.evnenor.portal.webservice.api.LoginWithGoogleClient

class LogInOutGoogleObject() : LogInOutBaseObject() {

    override fun logOut(listener: ISignOutListener, context: Activity?) {
        // The success and failure callbacks both run the base log-out, so the local session is
        // cleared and the listener is notified even if the server call fails.
        LoginWithGoogleClient().logout({
            super.logOut(listener, context)
        }, {
            super.logOut(listener, context)
        })
    }

    fun loginWithGoogle(loginData: ILoginData, listener: ISignInListener) {
        val googleSignIn = GoogleSignIn.getSharedInstance()
        val eeGoogleSignIn = EEGoogleSignIn(googleSignIn)
        // loginData must be a LogInGoogleData; its token is passed in with the wrapped listener.
        eeGoogleSignIn.signInWithDefaultType(object : ISignInListener {
            override fun onSignInError(errorCode: Int, message: String) {
                listener.onSignInError(errorCode, message)
            }

            override fun onSignInSuccess(signInResultObject: SignInResultObject) {
                // The session is stored before the caller is told, so the caller already sees the
                // user as logged in.
                setLoggedIn(signInResultObject)
                listener.onSignInSuccess(signInResultObject)
            }

            override fun onSignInFailed(errorData: ErrorData) {
                listener.onSignInFailed(errorData)
            }

            override fun onSignInCancelled() {
                listener.onSignInCancelled()
            }
        }, (loginData as LogInGoogleData).token)
    }

}

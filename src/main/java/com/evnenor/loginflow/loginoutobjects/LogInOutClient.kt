/*
 * Routes log-in and log-out to a strategy object for each method, creating a new one on every call
 * so no state carries over between calls. Log-in is chosen by the concrete class of the login
 * data, and log-out by a LoginType value. Unsupported cases are reported to Sentry and through
 * warnIf instead of reaching a listener.
 */
package com.evnenor.loginflow.loginoutobjects

import android.app.Activity
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.cloudservices.ISignInListener
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.loginflow.loginoutobjects.data.ILoginData
import com.evnenor.loginflow.loginoutobjects.data.LogInGoogleData
import com.evnenor.loginflow.loginoutobjects.data.LogInPurchaseTokenData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularData
import com.evnenor.loginflow.loginoutobjects.data.LogInRegularShuData
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.utility.SentryUtility

class LogInOutClient {

    fun login(loginData: ILoginData, listener: ISignInListener) {

        // Each branch passes loginData to the strategy whose internal cast matches the class
        // checked here, so those casts hold. In the else branch no listener method is called.
        when (loginData) {

            is LogInGoogleData -> {
                LogInOutGoogleObject().loginWithGoogle(loginData, listener)
            }

            is LogInRegularData -> {
                LogInOutUserPasswordObject().login(loginData, listener)
            }

            is LogInRegularShuData -> {
                LogInOutUserPasswordShuObject().login(loginData, listener)
            }

            is LogInPurchaseTokenData -> {
                LogInOutPurchaseTokenObject().login(loginData, listener)
            }

            else -> {
                val errorMessage = "Not implemented login type : " + loginData.loginType
                SentryUtility.captureException(Exception(errorMessage))
                DebugExceptionsUtility.warnIf(true, errorMessage)
            }

        }

    }

    /**
     * Only GOG, EE and SHU have log-out branches; any other value, including null, is reported,
     * and no listener is called.
     */
    fun logout(loginType: LoginType?, listener: ISignOutListener, context: Activity?) {
        when (loginType) {

            LoginType.GOG -> {
                LogInOutGoogleObject().logOut(listener, context)
            }

            LoginType.EE -> {
                LogInOutUserPasswordObject().logOut(listener, context)
            }

            LoginType.SHU -> {
                LogInOutUserPasswordShuObject().logOut(listener, context)
            }

            else -> {
                val errorMessage = "Logout using wrong login type: $loginType"
                SentryUtility.captureException(Exception(errorMessage))
                DebugExceptionsUtility.warnIf(true, errorMessage)
            }
        }

        // Consents are cleared in every case, right after the branch returns, which can be before
        // a callback-based log-out has finished.
        DiscoverUserManager.SetConsents(null)
    }

    companion object {
    }

}

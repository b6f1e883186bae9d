/*
 * Shared base for the log-in and log-out strategies, which keep the logged-in state in
 * DiscoverUserManager.
 */
package com.evnenor.loginflow.loginoutobjects

import android.app.Activity
import com.evnenor.cloudservices.ISignOutListener
import com.evnenor.cloudservices.googlesignin.ee.SignInResultObject
import com.evnenor.portal.DiscoverUserManager

abstract class LogInOutBaseObject : ILogInOutBaseObject {

    /**
     * The default log-out ignores context; subclasses override it to contact a server first and
     * then end up here or in logOutAndNotify.
     */
    open fun logOut(listener: ISignOutListener, context: Activity?) {
        logOutAndNotify(listener)
    }

    fun logOutAndNotify(listener: ISignOutListener) {
        // The state is cleared before the listener runs, so the listener already sees the user as
        // logged out.
        DiscoverUserManager.setLoggedOut()
        listener.onSignOut()
    }

    fun setLoggedIn(result: SignInResultObject) {
        DiscoverUserManager.setLoggedIn(result)
    }

}

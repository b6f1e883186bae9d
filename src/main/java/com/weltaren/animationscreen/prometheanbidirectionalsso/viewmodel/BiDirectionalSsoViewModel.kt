package com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.DiscoverUserManager
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.IBiDirectionalSsoHelper
import com.weltaren.animationscreen.prometheanbidirectionalsso.helpers.ILoginWithPrwCodeHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Logs in with a PRW login code and tells the screens how the account stands afterwards; shared
 * by the screens of one activity.
 */
@HiltViewModel
class BiDirectionalSsoViewModel @Inject internal constructor(
    private val helper: IBiDirectionalSsoHelper,
    private val userErrorService: IUserErrorService,
    private val loginHelper: ILoginWithPrwCodeHelper,
) : ViewModel(), IBiDirectionalSsoViewModel {

    override val errorEvent = LiveEvent<ErrorData>()
    private val logoutRequested = LiveEvent<Boolean>()
    private val signInSucceeded = LiveEvent<Boolean>()
    private val loginStateEvent = LiveEvent<Boolean>()
    val enableActionsEvent = LiveEvent<Boolean>()
    val disableActionsEvent = LiveEvent<Boolean>()
    val closeEvent = LiveEvent<Boolean>()

    override fun getErrorData(): LiveData<ErrorData> = errorEvent

    override fun getLogoutRequested(): LiveData<Boolean> = logoutRequested

    override fun getSignInSucceeded(): LiveData<Boolean> = signInSucceeded

    /**
     * True when the logged-in user has an email; without one the account still has to be filled in.
     */
    fun getLoginStateEvent(): LiveData<Boolean> = loginStateEvent

    /**
     * The page that completes the PRW account, from the cached limits.
     */
    fun getAccountInfo(): String? = helper.getAccountCompletedValue()

    fun isLinkAccountsRequired(): Boolean = helper.hasNoPrwAccount()

    /**
     * The login ends any earlier session, so the screens refresh for the new account; the actions
     * stay disabled while the request runs.
     */
    override fun loginWithCode(code: String) {
        disableActionsEvent.value = true
        loginHelper.login(code) { errorData ->
            enableActionsEvent.value = true
            if (errorData != null) {
                userErrorService.reportError(errorData)
                errorEvent.value = errorData
            } else {
                helper.resetLimits()
                logoutRequested.value = true
                closeEvent.value = true
                signInSucceeded.value = true
                loginStateEvent.value = DiscoverUserManager.getCachedUser()?.email != null
            }
        }
    }
}

/*
 * Exposes the engagement-apps screen's state to the UI as LiveEvent streams and hands its work to
 * the two helpers. The text lookups and the verification check read the prw entitlement map from
 * the helper's limiter cache, so they give null or false until limits are cached. Each
 * long-running action sets a progress event before it calls a helper and sets a result event from
 * that helper's callback. Errors are sent to the user error service.
 */
package com.evnenor.prometheanbidirectionalsso.viewmodel

import android.net.Uri

import androidx.lifecycle.ViewModel

import com.evnenor.analytics.IUserErrorService
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.LoginType
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.prometheanbidirectionalsso.EngagementAppsHelper
import com.evnenor.prometheanbidirectionalsso.LoginWithPrwCodeHelper

internal class EngagementAppsViewModel(val helper: EngagementAppsHelper, private val userErrorService: IUserErrorService, private val loginWithPrwCodeHelper: LoginWithPrwCodeHelper) : ViewModel(), IEngagementAppsViewModel {
    private val finishEvent = LiveEvent<Any>()
    private val successEvent = LiveEvent<Any>()
    private val refreshingEvent = LiveEvent<Any>()
    private val errorEvent = LiveEvent<Any>()
    internal val loadingEvent = LiveEvent<Any>()
    private val notifyEvent = LiveEvent<Any>()
    internal val pendingEvent = LiveEvent<Any>()
    private val closeEvent = LiveEvent<Any>()

    internal val uriListEvent = LiveEvent<Any>()

    override fun getPendingEvent() = pendingEvent

    override fun resetLimits() {
        helper.resetLimits()
    }

    override fun getAccountCompleted(): String? {
        return helper.getAccountCompleted()
    }

    override fun getSpinnerText(): String? {
        val prw = helper.limiter.cachedLimits?.entitlements?.prw
        return prw?.get("spinner")
    }

    override fun getTimerText(): String? {
        val prw = helper.limiter.cachedLimits?.entitlements?.prw
        return prw?.get("timer")
    }

    override fun publishUriList(uriList: Array<Uri>) {
        uriListEvent.setValue(uriList)
    }

    override fun needsVerification(): Boolean {
        val prw = helper.limiter.cachedLimits?.entitlements?.prw
        // True only when a prw map is cached and the cached user is either missing or has a
        // verification source other than Bytebot; a null user makes the comparison true.
        if(prw != null && DiscoverUserManager.getCachedUser()?.getVerificationSource() != VerificationSource.Bytebot) {
            return true
        }
        return false
    }

    override fun refreshExternalUsers2() {
        // refreshingEvent goes true here and false in the callback whatever the outcome, so
        // observers can show and hide progress around the whole chain.
        refreshingEvent.setValue(true)
        helper.handleAccountCompletionDone { errorData ->
            errorData?.let { userErrorService.reportError(it) }
            refreshingEvent.setValue(false)
        }
    }

    override fun hasNoPrwLogin(): Boolean {
        // No cached user counts as having no prw login.
        val cachedUser = helper.run { DiscoverUserManager.getCachedUser() } ?: return true
        // A null externalUsers list is treated as empty, so such a user also gives true.
        return !cachedUser.externalUsers.orEmpty().any { externalUser -> externalUser.accountDomain == LoginType.PRW }
    }

    override fun getCloseEvent() = closeEvent

    override fun getErrorEvent() = errorEvent

    override fun getLoadingEvent() = loadingEvent

    override fun getRefreshingEvent() = refreshingEvent

    override fun getFinishEvent() = finishEvent

    override fun getSuccessEvent() = successEvent

    override fun loginWithPrwCode(code: String) {
        loadingEvent.setValue(true)
        loginWithPrwCodeHelper.login(code) { errorData ->
            if (errorData == null) {
                successEvent.setValue(true)
            } else {
                userErrorService.reportError(errorData)
                errorEvent.setValue(true)
            }
        }
    }

    override fun getPollingText(): String? {
        val prw = helper.limiter.cachedLimits?.entitlements?.prw
        return prw?.get("polling")
    }
}

/*
 * Defines the contract the engagement-apps UI uses: getters for the LiveEvent streams it observes,
 * lookups of cached prw entitlement texts, and actions that start a refresh, start a login or
 * publish a URI list. EngagementAppsViewModel implements it.
 */
package com.evnenor.prometheanbidirectionalsso.viewmodel

import android.net.Uri

import com.evnenor.gui.activities.LiveEvent

interface IEngagementAppsViewModel {
    fun getPendingEvent(): LiveEvent<Any>

    fun resetLimits()

    fun getAccountCompleted(): String?

    fun getSpinnerText(): String?

    fun getTimerText(): String?

    fun publishUriList(uriList: Array<Uri>)

    fun needsVerification(): Boolean

    fun refreshExternalUsers2()

    fun hasNoPrwLogin(): Boolean

    fun getRefreshingEvent(): LiveEvent<Any>

    fun getErrorEvent(): LiveEvent<Any>

    fun getLoadingEvent(): LiveEvent<Any>

    fun getCloseEvent(): LiveEvent<Any>

    fun getFinishEvent(): LiveEvent<Any>

    fun loginWithPrwCode(code: String)

    fun getPollingText(): String?

    fun getSuccessEvent(): LiveEvent<Any>
}

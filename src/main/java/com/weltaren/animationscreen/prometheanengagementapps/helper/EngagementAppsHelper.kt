/*
 * Answers app-count and entitlement queries. The counts come from a map that the caller sets. The
 * timer, polling and spinner configs are read by key from the limiter's cached prw entitlements,
 * and they are null when any link in that chain is missing.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.webservice.model.enums.VerificationSource
import com.evnenor.tools.engagementapps.enums.EngagementAppType

internal class EngagementAppsHelper(
    private val limiter: Limiter
) : IEngagementAppsHelper{
    private var engagementAppCounts: Map<EngagementAppType, Int>? = null

    override fun setNumberOfEngagementApps(numberOfEngagementApps: Map<EngagementAppType, Int>) {
        engagementAppCounts = numberOfEngagementApps
    }

    /**
     * Returns 0 before any map is set, or for a type that is absent from it.
     */
    override fun getEngagementAppCount(appType: EngagementAppType): Int =
        engagementAppCounts?.get(appType) ?: 0
    
    override fun getTimerConfig(): String? =
            limiter.cachedLimits?.entitlements?.prw?.get("timer")

    override fun getPollingConfig(): String? =
            limiter.cachedLimits?.entitlements?.prw?.get("polling")

    override fun getSpinnerConfig(): String? =
            limiter.cachedLimits?.entitlements?.prw?.get("spinner")
            
    /**
     * True only when prw entitlements are cached and the cached user is either absent or verified
     * by a source other than Bytebot.
     */
    override fun isNotBytebotVerified(): Boolean =
            limiter.cachedLimits?.entitlements?.prw != null && DiscoverUserManager.getCachedUser()?.getVerificationSource() != VerificationSource.Bytebot

    companion object {
        const val MAX_ENGAGEMENT_APPS = 8
    }
    
}

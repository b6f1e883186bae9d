/*
 * Defines per-type engagement app counts and entitlement-backed config lookups, implemented by
 * EngagementAppsHelper; counts reflect the last map passed to setNumberOfEngagementApps.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import com.evnenor.tools.engagementapps.enums.EngagementAppType

interface IEngagementAppsHelper {
    fun isNotBytebotVerified(): Boolean
    fun getTimerConfig(): String?
    fun getPollingConfig(): String?
    fun getSpinnerConfig(): String?
    fun getEngagementAppCount(appType: EngagementAppType): Int
    fun setNumberOfEngagementApps(numberOfEngagementApps: Map<EngagementAppType, Int>)
}

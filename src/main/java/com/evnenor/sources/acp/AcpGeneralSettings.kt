/*
 * Holds general account settings decoded from JSON, with keys named by the SerialName annotations.
 * Plain flags default to false when their key is absent, while three flags are kept as nullable
 * raw values and exposed through getters that treat absence as enabled.
 */
package com.evnenor.sources.acp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AcpGeneralSettings(
    @SerialName("ParentalGate")
    val parentalGateEnabled: Boolean = false,
    @SerialName("BrowserLock")
    val browserLockEnabled: Boolean = false,
    @SerialName("DiscoverEnable")
    val discoverEnabled: Boolean = false,
    @SerialName("DiscoverPublic")
    val discoverPublic: Boolean = false,
    @SerialName("BrowserPassword")
    val browserPassword: String? = null,
    @SerialName("AccountCreationEnable")
    val accountCreationEnabled: Boolean = false,
    @SerialName("MembersCanShareProjects")
    private val membersCanShareProjectsRaw: Boolean? = null,
    @SerialName("MembersCanCreateWvl")
    private val membersCanCreateWvlRaw: Boolean? = null,
    @SerialName("AnalyticsReportingEnabled")
    val analyticsReportingEnabled: Boolean = false,
    @SerialName("ImageFromWeb")
    private val imageFromWebEnabledRaw: Boolean? = null,
) {

    // A missing value means the feature is enabled.
    val imageFromWebEnabled: Boolean
        get() = (imageFromWebEnabledRaw ?: true)


    /**
     * A missing or null MembersCanShareProjects gives true, while an explicit false stays false.
     */
    val membersCanShareProjectsEnabled: Boolean
        get() = (membersCanShareProjectsRaw ?: true)
    /**
     * Uses the same null-to-true rule, so an empty JSON object enables this flag.
     */
    val membersCanCreateWvlEnabled: Boolean
        get() = (membersCanCreateWvlRaw ?: true)
}

/*
 * Serializable paywall payload; both fields default to null when absent from the input.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
data class PaywallDataObject(
    val upgradeLink: String? = null,
    val upgradeTo: String? = null,
)

/*
 * Carries one marketing-consent flag, serializable both through kotlinx.serialization and through
 * Java serialization.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
data class MarketingConsentObject(var marketing: Boolean) : java.io.Serializable

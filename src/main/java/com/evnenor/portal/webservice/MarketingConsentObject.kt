/*
 * Holds one mutable marketing consent flag, and Serializable lets Java serialization carry it.
 */
package com.evnenor.portal.webservice

import java.io.Serializable

data class MarketingConsentObject(var marketing : Boolean) : Serializable

/*
 * Serializable holder of two string maps and a Long, which default to empty maps and 0 when
 * absent.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.Serializable

@Serializable
class Entitlements(
    val prw : Map<String, String> = mapOf(),
    val evnenor : Long = 0L,
    val features : Map<String, String> = mapOf()
)

/*
 * Serializable data class carrying one ActionType value.
 */
package com.evnenor.portal.webservice.model

import com.evnenor.portal.webservice.ActionType
import kotlinx.serialization.Serializable

@Serializable
data class AccessLogObject(
    val actionType: ActionType
)

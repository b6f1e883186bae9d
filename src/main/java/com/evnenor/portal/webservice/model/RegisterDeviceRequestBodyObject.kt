/*
 * Serializable request body carrying a non-null device serial, encoded under the name deviceSN.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RegisterDeviceRequestBodyObject(
    @SerialName("deviceSN") private var deviceSn: String,
)

/*
 * Describes the JSON body for exchanging a PAS code, serialized with kotlinx.serialization;
 * callers supply only data, since client_id and grant_type have defaults.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExchangePasAuthCodeRequestBodyObject(
    val data: ExchangePasAuthCodeData,
    @SerialName("client_id")
    val clientId: String = "mobile",
    @SerialName("grant_type")
    val grantType: String = "external",
) {
    @Serializable
    data class ExchangePasAuthCodeData(
        val code: String,
        val deviceId: String,
        val state: String = PAS_ENTRYPOINT_STATE,
    ) {
        companion object {
            /**
             * Sent as a JSON string that holds an object, not as a nested object.
             */
            const val PAS_ENTRYPOINT_STATE = "{\"entrypoint\":\"PAS\"}"
        }
    }
}

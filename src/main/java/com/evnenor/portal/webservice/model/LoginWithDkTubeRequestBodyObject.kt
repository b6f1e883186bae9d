/*
 * Request body for an external login that nests a single code under "data", beside client and
 * grant fields.
 */
package com.evnenor.portal.webservice.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization leaves out clientId and grantType while they keep their defaults, unless
 * the Json instance sets encodeDefaults.
 */
@Serializable
class LoginWithDkTubeRequestBodyObject (
    private var data: LoginData,
    @SerialName("client_id") val clientId: String = "mobile",
    @SerialName("grant_type") val grantType: String = "external",
){
    /**
     * The token property is written and read under the key "code".
     */
    @Serializable
    class LoginData(
        @SerialName("code") val token: String
    )
}
